/*
 * Plays one e-learning video in a chromeless YouTube player with its own play button, seek bar and
 * remaining-time label, beside a Firebase Realtime Database group chat for that video. onCreate
 * reads the video's details from the intent, wires the controls and starts player initialization;
 * onInitializationSuccess stores the player that the controls and lifecycle methods then use.
 * onStart loads the signed-in user's profile and attaches one child listener whose events rebuild
 * the message list and pass it to displayMessages. A 100 ms runnable keeps the label and seek bar
 * in step while playing, and when the video ends for role "0", TakeaTest offers a worksheet, a
 * test or a return to the video list.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Loader;
import Utils.Urls;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.profile.ProfileImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Extends YouTubeBaseActivity because a YouTubePlayerView needs that kind of host activity, and is
 * itself the OnInitializedListener, so the initialize calls in onCreate, onPause and onResume all
 * report back to the two callbacks below.
 */
public class ELearnVideoViewActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private static final String TAG = "ELearnVideoViewActivity";

    FirebaseAuth auth;
    FirebaseDatabase database;

    /**
     * Starts as an empty User; onStart gives it the auth uid and email, then may replace it with
     * the stored profile. Each sent message copies its uid and email at send time.
     */
    User u;
    RecyclerView rvMessage;
    EditText etMessage;
    ImageButton btnSend;
    ImageButton btn_close;

    /**
     * Set in onStart to this video's chat node. The send button pushes to it and onDestroy removes
     * the listener through it, so both rely on onStart having run first.
     */
    DatabaseReference messagedb;
    MessageAdapter adapter;
    List<Message> messages;
    ChildEventListener childEventListener;
    /**
     * Becomes true once the child listener is attached and is never reset in this class, so one
     * instance attaches at most one listener.
     */
    boolean isListenerAdded;
    Boolean fullScreen;

    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * These fields are static, so every instance shares them and they hold whatever the latest
     * onCreate read. TakeaTest, the send button and onStart read them from here.
     */
    public static String VIDEO_ID = "";
    public static String ViewsCount, date, className, eLearnId, StdntViewsCount, remainingTestTime, VideoDuration,
            noOfQues, videotitle, videoThumbNail, sectionName, SubjectName, QuestionPaperExists, AttachmentPath, QuestionsCount;

    LinearLayout liveChatLayout, writeMsgLayout;
    ScrollView scrl_live_chat;
    ImageButton playVideo, maximize_video;
    private TextView mPlayTimeTextView;
    private SeekBar mSeekBar;
    private YouTubePlayer mPlayer;
    private View mPlayButtonLayout;
    YouTubePlayerView youTubePlayerView;
    /**
     * Nothing in this class sets this to true, so onInitializationSuccess always takes its else
     * branch.
     */
    private boolean mAutoRotation = false;
    /**
     * Created in onCreate on the main thread, so the posts of runnable run on the UI thread, where
     * the seek bar and label may be changed.
     */
    private Handler mHandler = null;

    Dialog mBottomSheetDialog;
    /**
     * Holds one entry per message, in the same order: the message's day key for the first message
     * of that day, otherwise "". It is rebuilt by displayMessages and given to the adapter.
     */
    ArrayList years;
    View view_line;
    /**
     * Read from the intent in onCreate and only passed on, unchanged, to ELearningActivity by the
     * take-a-test button.
     */
    String ClassID,SectionID,SubjectID,LinkDescription,LinkURL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_learn_video_view);

        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(ELearnVideoViewActivity.this, R.color.elearning));
        }

        // Any extra is null when the caller left it out. TakeaTest calls equals and contains on
        // AttachmentPath and QuestionsCount, so those two must be present for a role-0 user who
        // reaches the end of the video.
        VIDEO_ID = getIntent().getStringExtra("videoId");
        videoThumbNail = getIntent().getStringExtra("ThumbnailURL");
        eLearnId = getIntent().getStringExtra("ELearnId");
        remainingTestTime = getIntent().getStringExtra("QuestionPaperMins");
        noOfQues = getIntent().getStringExtra("NoOfQuestions");
        videotitle = getIntent().getStringExtra("LinkTitle");
        ViewsCount = getIntent().getStringExtra("ViewsCount");
        className = getIntent().getStringExtra("ClassName");
        sectionName = getIntent().getStringExtra("SectionName");
        SubjectName = getIntent().getStringExtra("SubjectName");
        date = getIntent().getStringExtra("Createddate");
        StdntViewsCount = getIntent().getStringExtra("StudentViewCount");
        QuestionPaperExists = getIntent().getStringExtra("QuestionPaperExists");
        VideoDuration = getIntent().getStringExtra("VideoDuration");
        AttachmentPath = getIntent().getStringExtra("AttachmentPath");
        QuestionsCount = getIntent().getStringExtra("QuestionsCount");
        ClassID = getIntent().getStringExtra("ClassID");
        SectionID = getIntent().getStringExtra("SectionID");
        SubjectID = getIntent().getStringExtra("SubjectID");
        LinkDescription = getIntent().getStringExtra("LinkDescription");
        LinkURL = getIntent().getStringExtra("LinkURL");

        // An empty VmPolicy replaces any policy set before, with no checks enabled; that includes
        // the file-URI check, so the Uri.fromFile intents in TakeaTest are not rejected.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        u = new User();
        rvMessage = findViewById(R.id.rvMessage);
        etMessage = findViewById(R.id.etMessage);
        btnSend = findViewById(R.id.btnSend);

        btn_close = findViewById(R.id.btn_close);

        messages = new ArrayList<>();
        years = new ArrayList();

        Log.e("StudentViewsCount", "" + StdntViewsCount);
        Log.e("date", "" + date);

        youTubePlayerView=findViewById(R.id.youtube_player_view);
        // Initialization is asynchronous: mPlayer stays null until onInitializationSuccess runs,
        // and the play button, seek bar listener and runnable all use mPlayer without a null
        // check.
        youTubePlayerView.initialize("YOUR_YOUTUBE_PLAYER_API_KEY", this);

        mPlayTimeTextView=findViewById(R.id.play_time);
        mSeekBar=findViewById(R.id.video_seekbar);
        playVideo =findViewById(R.id.play_video);
        maximize_video =findViewById(R.id.maximize_video);
        liveChatLayout=findViewById(R.id.lyt_live_chat);
        scrl_live_chat = findViewById(R.id.scrl_live_chat);
        scrl_live_chat.setEnabled(false);
        writeMsgLayout=findViewById(R.id.writeMsgLayout);
        view_line=findViewById(R.id.view_line);

        // Progress is read as a position in milliseconds, which holds because every setMax call in
        // this class passes the duration in milliseconds.
        mSeekBar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);

        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The max is reset to the duration in milliseconds on each tap, so progress
                // values, whether set by the runnable or by a drag, are positions in milliseconds.
                mSeekBar.setMax(mPlayer.getDurationMillis());
                // The counter and isPlaying must agree: counter 0 with a stopped player plays and
                // sets 1, counter 1 with a playing player pauses and sets 0. Any other pairing,
                // for example counter 1 while the player is not playing, leaves everything as it
                // is.
                if (playClickCount==0 && mPlayer.isPlaying()==false){
                    playClickCount=1;
                    playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_play));
                    mPlayer.play();
                    Log.e("playcount","playcount==>"+playClickCount);
                }
                else if (playClickCount==1 && mPlayer.isPlaying()){
                    playClickCount=0;
                    playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_pause));
                    mPlayer.pause();
                }
            }
        });
        maximize_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counter 0 means portrait with the chat shown, so a tap hides the chat, input row
                // and divider and forces landscape; counter 1 restores all three and forces
                // portrait.
                if (maximizeClickCount==0){
                    maximizeClickCount=1;
                    maximize_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_minimize_video));
                    hideKeyboard();
                    liveChatLayout.setVisibility(View.GONE);
                    writeMsgLayout.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Log.e("playcount","playcount==>"+maximizeClickCount);
                }
                else if (maximizeClickCount==1){
                    maximizeClickCount=0;
                    maximize_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_maximize_video));
                    liveChatLayout.setVisibility(View.VISIBLE);
                    writeMsgLayout.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only length, so a message of spaces is still sent.
                if (!TextUtils.isEmpty(etMessage.getText().toString())){
                    String timeStamp = new SimpleDateFormat("hh:mm a").format(new Date()).toString();
                    System.out.println(timeStamp);

                    Log.e(TAG, "elearnid1: " + eLearnId);

                    // The time field is whole seconds since the epoch as a string; for example
                    // 123456789 ms becomes "123456". displayMessages multiplies it back by 1000,
                    // so both sides must keep this unit.
                    Message m = new Message(etMessage.getText().toString(), AppController.getInstance().getUserName(), "" + System.currentTimeMillis() / 1000, eLearnId, u.getUid(), u.getEmail());
                    // The message is not added to the list here; it appears only when onChildAdded
                    // delivers it from the database, like any other member's message.
                    etMessage.setText("");
                    // push gives the child a generated unique key; onChildAdded stores that key on
                    // the Message, and onChildChanged and onChildRemoved match on it.
                    messagedb.push().setValue(m);
                    hideKeyboard();
                }
                else{
                    Toast.makeText(ELearnVideoViewActivity.this, "Please write message.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mHandler = new Handler();

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Only a toast is shown; mPlayer stays null, so onPause and onResume call initialize again
        // the next time they run.
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // From here on the controls, listeners and runnable can use the player; onPause and
        // onResume check this field to choose between initializing and toggling.
        mPlayer = player;

        if (mAutoRotation) {
            player.addFullscreenControlFlag(15);
        } else {
            player.addFullscreenControlFlag(11);
        }

        // The video is cued, for the play button to start, only on a fresh initialization, not
        // when the player state was restored.
        if (!wasRestored) {
            player.cueVideo(VIDEO_ID);
            displayCurrentTime();
        }

        // The chromeless style has no built-in controls, so the play button, seek bar and time
        // label of this activity are the only way to control playback.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);

        // These listeners start and stop the update loop and open the end-of-video dialog; they
        // are set again on every initialization, restored or not.
        player.setPlayerStateChangeListener(mPlayerStateChangeListener);
        player.setPlaybackEventListener(mPlaybackEventListener);
    }



    YouTubePlayer.PlaybackEventListener mPlaybackEventListener= new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onPaused() {
            // removeCallbacks drops every pending post of runnable, so this one call ends the 100
            // ms loop however many times onPlaying or onSeekTo queued it.
            mHandler.removeCallbacks(runnable);
            if(mPlayer==null){
                youTubePlayerView.initialize("YOUR_YOUTUBE_PLAYER_API_KEY", ELearnVideoViewActivity.this);
                mSeekBar.setMax(mPlayer.getDurationMillis());
            }else{
                // Keeps the seek bar's max equal to the duration in milliseconds after a pause.
                mSeekBar.setMax(mPlayer.getDurationMillis());
            }

        }

        @Override
        public void onPlaying() {
            // Starts the self-reposting loop; the first update comes 100 ms later, so
            // displayCurrentTime refreshes the label at once.
            mHandler.postDelayed(runnable, 100);
            displayCurrentTime();
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            // Posting again after a seek refreshes the bar and label at the new position.
            mHandler.postDelayed(runnable, 100);
        }

        @Override
        public void onStopped() {
            mHandler.removeCallbacks(runnable);
        }

    };
    /**
     * 0 means the next play tap plays, 1 means it pauses. Only 0 and 1 are assigned in this class,
     * by the play button, onPause and onResume.
     */
    int playClickCount=0;
    /**
     * 0 while portrait with the chat shown, 1 while landscape with the chat hidden.
     */
    int maximizeClickCount=0;
    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener= new YouTubePlayer.PlayerStateChangeListener()
    {
        @Override
        public void onAdStarted() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.e("onerror","onerror");
            mPlayer.play();
            playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_play));
            AppController.getInstance().getrole().equals("0");
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {
            Log.e("onVideoEnded","onVideoEnded");
            // Only role "0" gets the dialog; for any other role the video simply ends.
            if (AppController.getInstance().getrole().equals("0")) {
                TakeaTest();
            }
        }

        @Override
        public void onVideoStarted() {
            displayCurrentTime();
        }
    };

    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int totalTimeInMills = mPlayer.getDurationMillis();

            int currentTime = (totalTimeInMills*progress)/100;
            // fromUser is false when the runnable sets progress, so the position updates made
            // during playback never feed back into a seek.
            if (fromUser){
                mPlayer.seekToMillis(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Builds the end-of-video dialog anew on each call and stores it in mBottomSheetDialog, which
     * onPause and the buttons dismiss. With neither an attachment nor questions it shows nothing
     * and opens VideosList; otherwise the worksheet option appears only with an attachment and the
     * test option only with a nonzero question count.
     */
    private void TakeaTest() {
        View mView = getLayoutInflater().inflate(R.layout.item_takeatest, null);
        mBottomSheetDialog = new Dialog(ELearnVideoViewActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(mView);
        // Not cancelable, so back and outside taps do not close it; only its buttons or onPause
        // dismiss it.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);

        TextView txt_take_atest = mView.findViewById(R.id.txttakeatest);
        TextView txt_back_to_videos = mView.findViewById(R.id.txtbacktovideos);
        TextView txt_worksheet_test = mView.findViewById(R.id.txtworksheettest);
        TextView txt_nomoreExam = mView.findViewById(R.id.txtnomoreexam);

        // Example: AttachmentPath "" and QuestionsCount "0" take this branch. The dialog has not
        // been shown yet, so the isShowing check is false and only VideosList starts.
        if (AttachmentPath.equals("")&& (QuestionsCount.equals("")|| QuestionsCount.equals("0"))){
            txt_nomoreExam.setVisibility(View.GONE);
            Intent iBackToVideos = new Intent(ELearnVideoViewActivity.this, VideosList.class);
            if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing())
            {
                mBottomSheetDialog.dismiss();
            }
            startActivity(iBackToVideos);
            return;
        }  else {
            txt_nomoreExam.setVisibility(View.GONE);
        }

        if (AttachmentPath.equals("")) {
            txt_worksheet_test.setVisibility(View.GONE);
        } else {
            txt_worksheet_test.setVisibility(View.VISIBLE);
        }

        // A path containing ".pdf" is downloaded and opened in a PDF viewer; any other attachment
        // path is handed to ProfileImageActivity instead.
        if (AttachmentPath.contains(".pdf")) {
            txt_worksheet_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the stored relative path into a URL path, for example "~/Uploads/work
                    // sheet.pdf" becomes "/Uploads/work%20sheet.pdf", which is then appended to
                    // Urls.ImageUrl.
                    String DownloadPath = AttachmentPath.replace("~/", "/").replace("../../", "/");
                    DownloadPath = DownloadPath.replaceAll(" ", "%20");
                    String fullPath = Urls.ImageUrl + DownloadPath.replace("~/", "/").replace("../../", "/");

                    File file;
                    // The local name is the eLearnId plus "C" or "S" by server, e.g. eLearnId "42"
                    // gives 42C.pdf, so the two servers' worksheets for the same id do not share a
                    // file.
                    if (Urls.rootUrl.contains("college")){
                        file = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + eLearnId + "C" + ".pdf");
                    }else {
                        file = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + eLearnId + "S" + ".pdf");
                    }

                    // An existing file is opened without downloading again, so a worksheet is
                    // fetched once per device and name.
                    if (!file.exists()) {
                        // The loader stays up until the poll below sees a final status and hides
                        // it.
                        Loader.showDialog(ELearnVideoViewActivity.this);
                        // Makes sure the public Downloads directory exists before DownloadManager
                        // is asked to write into it.
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).mkdirs();
                        DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri downloadUri = Uri.parse(fullPath);
                        DownloadManager.Request request;
                        if (Urls.rootUrl.contains("college")){
                            // The destination name matches the file checked above, so the poll
                            // opens the file this request writes and later taps find it already
                            // there.
                            request = new DownloadManager.Request(
                                    downloadUri).setTitle("Worksheet")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, eLearnId + "C" + ".pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        }else {
                            request = new DownloadManager.Request(
                                    downloadUri).setTitle("Worksheet")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, eLearnId + "S" + ".pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        }
                        Log.i("Download1", String.valueOf(request));
                        // enqueue returns at once with the id; the download runs in the system
                        // service while the poll below watches it.
                        final long downloadId = mgr.enqueue(request);
                        final DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        // The status mask covers all five statuses, so it filters nothing out; the
                        // query returns the row for this id whatever state it is in.
                        q.setFilterByStatus(DownloadManager.STATUS_PAUSED|DownloadManager.STATUS_PENDING|DownloadManager.STATUS_RUNNING|DownloadManager.STATUS_SUCCESSFUL|DownloadManager.STATUS_FAILED);
                        final Handler poll = new Handler(Looper.getMainLooper());
                        // Poll every half second, between the UI's own work, until the download
                        // has either succeeded or failed
                        poll.post(new Runnable() {
                            @Override
                            public void run() {

                            Cursor cursor = mgr.query(q);

                            // With no row the code skips to the end of run and tries again in 500
                            // ms.
                            if(cursor.moveToFirst()) {

                                Log.i("FLAG","Downloading");

                                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                boolean isDownloadFinished = false;

                                if (status == DownloadManager.STATUS_SUCCESSFUL) {

                                    Log.i("FLAG","done");
                                    isDownloadFinished =  true;
                                }else if(status==DownloadManager.STATUS_FAILED){

                                    Log.i("FLAG","Fail");
                                    // On failure the loader is hidden, the user is told and
                                    // nothing is opened; the method returns just as on success.
                                    Loader.hideDialog();
                                    Toast.makeText(ELearnVideoViewActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                                    isDownloadFinished = false;
                                }else {
                                    // Each poll closes its cursor before reposting, so at most one
                                    // cursor is open at a time.
                                    cursor.close();
                                    poll.postDelayed(this, 500);
                                    return;
                                }
                                cursor.close();

                                // Only success opens the file; after a failure the method just
                                // returns, and the poll stops because nothing is reposted.
                                if(isDownloadFinished) {
                                    Loader.hideDialog();

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(
                                            Uri.fromFile(file),
                                            "application/pdf"
                                    );
                                    // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back
                                    // stack, so leaving it returns here rather than to the PDF.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    // The chooser lets the user pick a viewer each time; if none
                                    // can handle application/pdf, the exception is caught and
                                    // nothing opens.
                                    Intent openFileIntent = Intent.createChooser(intent, "Open File");
                                    try
                                    {
                                        startActivity(openFileIntent);
                                    }
                                    catch(ActivityNotFoundException e)
                                    {
                                        // No application to view the PDF
                                    }
                                }
                                return;
                            }
                            cursor.close();
                            poll.postDelayed(this, 500);
                        }});

                    } else {
                        // Same view intent as after a download, used when the file was already in
                        // Downloads.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(
                                Uri.fromFile(file),
                                "application/pdf"
                        );
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Intent openFileIntent = Intent.createChooser(intent, "Open File");
                        try
                        {
                            startActivity(openFileIntent);
                        } catch(ActivityNotFoundException e) {
                            // No application to view the PDF
                        }
                    }
                }
            });
        }else {
            txt_worksheet_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw AttachmentPath is passed unchanged; this branch does no path cleanup
                    // or download.
                    Intent iImage = new Intent(ELearnVideoViewActivity.this, ProfileImageActivity.class);
                    iImage.putExtra("from", "notice");
                    iImage.putExtra("Title", "Attachment");
                    iImage.putExtra("filepath", AttachmentPath);
                    startActivity(iImage);
                }
            });
        }

        txt_back_to_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays below VideosList in the back
                // stack.
                Intent iBackToVideos = new Intent(ELearnVideoViewActivity.this, VideosList.class);
                if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing())
                {
                    mBottomSheetDialog.dismiss();
                }
                startActivity(iBackToVideos);
            }
        });

        // The test option shows only when QuestionsCount is neither "" nor "0", the same condition
        // that the early exit above tests.
        if (QuestionsCount.equals("")) {
            txt_take_atest.setVisibility(View.GONE);
        } else if (QuestionsCount.equals("0")) {
            txt_take_atest.setVisibility(View.GONE);
        } else {
            txt_take_atest.setVisibility(View.VISIBLE);
        }

        txt_take_atest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the video's details to ELearningActivity. The student view count goes
                // out under "StdntViewsCount", not the "StudentViewCount" key it was read from,
                // and the video id is not forwarded.
                Intent iDashBoard = new Intent(ELearnVideoViewActivity.this, ELearningActivity.class);
                iDashBoard.putExtra("ThumbnailURL", videoThumbNail);
                iDashBoard.putExtra("ELearnId", eLearnId);
                iDashBoard.putExtra("QuestionPaperMins", remainingTestTime);
                iDashBoard.putExtra("NoOfQuestions", noOfQues);
                iDashBoard.putExtra("LinkTitle", videotitle);
                iDashBoard.putExtra("ViewsCount", ViewsCount);
                iDashBoard.putExtra("ClassName", className);
                iDashBoard.putExtra("SubjectName", SubjectName);
                iDashBoard.putExtra("SectionName", sectionName);
                iDashBoard.putExtra("Createddate", date);
                iDashBoard.putExtra("StdntViewsCount", StdntViewsCount);
                iDashBoard.putExtra("VideoDuration", VideoDuration);
                iDashBoard.putExtra("ClassID", ClassID);
                iDashBoard.putExtra("SectionID", SectionID);
                iDashBoard.putExtra("SubjectID", SubjectID);
                iDashBoard.putExtra("LinkDescription", LinkDescription);
                iDashBoard.putExtra("AttachmentPath", AttachmentPath);
                iDashBoard.putExtra("LinkURL", LinkURL);
                iDashBoard.putExtra("QuestionPaperExists", QuestionPaperExists);
                iDashBoard.putExtra("ViewsCount", ViewsCount);

                Log.e("elearnId","elaernId==>"+eLearnId+"  "+StdntViewsCount);
                if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing())
                {
                    mBottomSheetDialog.dismiss();
                }
                startActivity(iDashBoard);
            }
        });

        // Showing a dialog over an activity that is finishing fails, so the dialog is skipped when
        // onVideoEnded arrives while the activity is closing.
        if (!isFinishing()) {
            mBottomSheetDialog.show();
        }
    }


    /**
     * This reposts itself every 100 ms until onPaused, onStopped or onDestroy removes it. It refreshes the
     * remaining-time label and moves the seek bar to the current millisecond position.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            //remaining time
            mPlayer.getDurationMillis();
            displayCurrentTime();
            //repeat this runnable code block again every 100 ms
            mHandler.postDelayed(this, 100);

            //update seekbar
            int mVideoCurrentPosition= mPlayer.getCurrentTimeMillis();
            // Progress and max are both in milliseconds, so at 30,000 of 120,000 ms the thumb sits
            // a quarter of the way along.
            mSeekBar.setProgress(mVideoCurrentPosition);

        }
    };

    private int playPercent;
    /**
     * Shows the time left: with a duration of 180,000 ms and a position of 45,000 ms, formatTime
     * gets 135,000 and the label reads --:02:15.
     */
    private void displayCurrentTime() {
        if (null == mPlayer) return;
        String formattedTime = formatTime(mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis());
        mPlayTimeTextView.setText(formattedTime);
        // Float division avoids integer truncation: 45,000 / 180,000f * 100 gives 25. With a
        // duration of 0, 0/0f is NaN and the int cast gives 0.
        playPercent = (int) (mPlayer.getCurrentTimeMillis()/(float)mPlayer.getDurationMillis()*100f);
    }

    /**
     * Formats time as h:mm:ss if the duration is at least one hour,
     * otherwise as --:mm:ss.
     */
    private String formatTime(int millis) {
        // Example: 3,725,000 ms is 3725 s, 62 min and 1 h, giving "1:" plus "02:05", that is
        // 1:02:05; 125,000 ms has 0 h and gives --:02:05.
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        // The hour part comes from the millis passed in, here the time remaining, so the label
        // switches from h:mm:ss to --:mm:ss once less than an hour is left.
        String text = hours == 0 ? "--:" : hours + ":";
        text += String.format("%02d:%02d",minutes % 60 , seconds % 60);
        return text;
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.e(TAG, "elearnid: " + eLearnId);

        // Check auth on Activity start
        FirebaseUser currentUser = auth.getCurrentUser();
        // getCurrentUser returns null when no one is signed in, so this activity must only be
        // opened by a signed-in user.
        Log.e(TAG, "UID: " + currentUser.getUid());

        // Set before the profile read, so a message sent before that read completes still carries
        // the auth uid and email.
        u.setUid(currentUser.getUid());
        u.setEmail(currentUser.getEmail());


        // Reads user/<uid> once; later changes to the profile are not picked up while this
        // activity runs.
        DatabaseReference myRef = database.getReference("user").child(currentUser.getUid());
        // Read from the database
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The stored profile, if there is one, replaces the placeholder User. The auth uid is
                // set on it again so sent messages carry it. The email then comes from the stored record.
                User stored = dataSnapshot.getValue(User.class);
                if (stored != null) {
                    u = stored;
                }
                u.setUid(currentUser.getUid());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        Query myRef1=null;
        // Urls.rootUrl chooses the tree: college_groupchat for a root URL containing "college",
        // groupchat otherwise, each keyed by eLearnId; the same test picks the worksheet file
        // suffix.
        if (Urls.rootUrl.contains("college")){
            messagedb = database.getReference("college_groupchat").child(eLearnId);
            // The listener goes on this ordered query, so existing messages arrive sorted by their
            // date child.
            myRef1 = database.getReference("college_groupchat").child(eLearnId).orderByChild("date");
        }else {
            messagedb = database.getReference("groupchat").child(eLearnId);
            myRef1 = database.getReference("groupchat").child(eLearnId).orderByChild("date");
        }

        // The listener is made once, so the one attached below is the one onDestroy removes.
        if (childEventListener == null) childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // getValue returns null for a child with no value, and setKey would then throw, so
                // each child is expected to hold a full Message.
                Message m = dataSnapshot.getValue(Message.class);
                m.setKey(dataSnapshot.getKey());

                // New messages are appended, so the list keeps the order in which the query
                // delivers them.
                messages.add(m);

                // Every event rebuilds the headers and the adapter for the whole list, not only
                // the new row.
                displayMessages(messages);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Message m = dataSnapshot.getValue(Message.class);
                m.setKey(dataSnapshot.getKey());

                // Builds a new list with the changed message in its old position and every other
                // message unchanged.
                List<Message> newMessages = new ArrayList<>();
                for (Message oldMessage : messages){
                    if (oldMessage.getKey().equals(m.getKey())) {
                        newMessages.add(m);
                    } else {
                        newMessages.add(oldMessage);
                    }
                }
                messages = newMessages;

                displayMessages(newMessages);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                Message m = dataSnapshot.getValue(Message.class);
                m.setKey(dataSnapshot.getKey());

                // Keeps every message whose key differs from the removed one, so a removal drops
                // exactly that entry.
                List<Message> newMessages = new ArrayList<>();
                for (Message oldMessage : messages){
                    if (!oldMessage.getKey().equals(m.getKey())) {
                        newMessages.add(oldMessage);
                    }
                }
                messages = newMessages;

                displayMessages(newMessages);
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // onStart runs on every return to the foreground. Without this flag, each run would attach
        // another listener, and every existing child would be delivered again, duplicating the
        // chat list. The listener stays until onDestroy.
        if (!isListenerAdded) {
            myRef1.addChildEventListener(childEventListener);
            isListenerAdded = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before the player exists there is nothing to pause, so this asks the view to initialize,
        // and onInitializationSuccess will set mPlayer.
        if (mPlayer==null){
            youTubePlayerView.initialize("YOUR_YOUTUBE_PLAYER_API_KEY", this);
        }else {
            // A playing video is paused and onResume's toggle plays it again. A paused one stays
            // paused: only the counter is flipped, so that onResume's toggle leaves it paused.
            if (playClickCount==0){
                playClickCount=1;
                Log.e("playcount","playcount==>"+playClickCount);
            }
            else if (playClickCount==1){
                playClickCount=0;
                playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_pause));
                mPlayer.pause();
            }
            else {
                playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_play));
                mPlayer.play();
            }
        }
        // A dialog left showing would outlast the activity's visible state; TakeaTest builds a new
        // one the next time a video ends.
        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing())
        {
            mBottomSheetDialog.dismiss();
        }
        if (mPlayer != null) {
            // Keeps the seek bar's max equal to the duration in milliseconds, matching the
            // positions the runnable sets.
            mSeekBar.setMax(mPlayer.getDurationMillis());
        }
        Log.e("messages onPause", "" + messages.size());
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mPlayer==null){
            youTubePlayerView.initialize("YOUR_YOUTUBE_PLAYER_API_KEY", this);
        }else {
            // Paired with onPause: a playing video (counter 1) is paused there and set to 0, so it
            // plays here and the counter goes back to 1; a paused one (0) was set to 1 there, so
            // it stays paused here and the counter returns to 0.
            if (playClickCount==0){
                playClickCount=1;
                playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_play));
                mPlayer.play();
                Log.e("playcount","playcount==>"+playClickCount);
            }
            else if (playClickCount==1){
                playClickCount=0;
                playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_pause));
                mPlayer.pause();
            }
            else {
                playVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_video_play));
                mPlayer.play();
            }
        }
        Log.e("messages onResume", "" + messages.size());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms loop so no queued update uses the player or views after the activity is
        // gone.
        mHandler.removeCallbacks(runnable);
        if (isListenerAdded) {
            // Goes through messagedb, the reference set in onStart, and only when onStart actually
            // attached the listener.
            messagedb.removeEventListener(childEventListener);
        }
    }

    private void displayMessages(List<Message> messages) {
        Log.e("messages", "" + messages.size());
        // years is cleared and refilled on every call so its entries stay in step with the list
        // passed in.
        years.clear();
        ArrayList year=new ArrayList();
        for (int i=0;i<messages.size();i++){
            // Each getTime must be a numeric string of seconds; a non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            Date date = new Date(Long.parseLong(messages.get(i).getTime()) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
            String dateString = sdf.format(date);
            StringTokenizer token =new StringTokenizer(dateString);
            // Joins the first three whitespace tokens, day, month with its comma and year, and
            // drops the hour, minute and AM/PM, so all messages from one day share one key.
            year.add(token.nextToken()+token.nextToken()+token.nextToken());
        }
        // Only the first message of each day keeps its date header
        for (String strYear : (ArrayList<String>)year) {
            // Example: messages on days A, A, B give years [A, "", B]; only the first of each day
            // carries a header.
            if (!years.contains(strYear)){
                years.add(strYear);
                Log.e("yeas",""+strYear);
            }else{
                years.add("");
            }
        }
        Log.e("years",""+years);
        LinearLayoutManager lm = new LinearLayoutManager(ELearnVideoViewActivity.this);
        // Stacking from the end fills the list from the bottom, so short chats sit next to the
        // input row, as in a chat screen.
        lm.setStackFromEnd(true);
        rvMessage.setLayoutManager(lm);
        // A new adapter receives this list, messagedb and years each time; the messages and years
        // passed in must have the same length and order.
        adapter = new MessageAdapter(ELearnVideoViewActivity.this, messages, messagedb,years);
        // Scrolls to the last message so the newest one is in view after each update.
        rvMessage.scrollToPosition(messages.size() - 1);
        rvMessage.setAdapter(adapter);
    }
}
