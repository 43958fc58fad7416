// Stand-in for the school server that the e-learning module talks to (the real one cannot be had here): NanoHTTPD, in-memory state loaded from stubs/server/seed.json, files served from a folder.
package school;

import com.google.gson.*;
import com.google.gson.stream.JsonReader;
import fi.iki.elonen.NanoHTTPD;

import java.io.*;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

/** The school's REST API under /api/, files at /Uploads/name and the multipart upload at /Home/fileUploadFromMobile. */
public class SchoolServer extends NanoHTTPD {
    /** Folder holding seed.json and files/ (the seed's thumbnails, worksheets and photos). */
    private static final File HOME = new File(System.getProperty("school.stub.dir", "stubs/server"));
    private static final String[] ITEM_KEYS = {"ELearnId", "SchoolId", "ClassId", "SectionId", "SubjectId", "LinkTitle",
            "LinkDescription", "LinkURL", "DefaultLink", "ThumbnailURL", "LinkType", "AttachmentPath", "QuestionPaperMins",
            "NoOfQuestions", "QuestionPaperExists", "LastModifiedOn", "ApprovedStatus", "RejectedReason", "Status", "UserId"};
    private static final String[] EDITABLE = {"SchoolId", "ClassId", "SectionId", "SubjectId", "LinkTitle", "LinkDescription",
            "LinkURL", "ThumbnailURL", "LinkType", "AttachmentPath", "QuestionPaperMins", "NoOfQuestions", "Status", "UserId"};

    private final File filesDir;
    private JsonObject db;

    public SchoolServer(int port, File filesDir) {
        super(port);
        this.filesDir = filesDir;
        filesDir.mkdirs();
        reset();
    }

    /** Reloads the seed; everything saved since is forgotten. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(HOME, "seed.json")), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String k : new String[]{"items", "questions", "options", "linkViews", "answers", "sms", "tokens"})
            if (!db.has(k)) db.add(k, new JsonArray());
    }

    public static void main(String[] args) throws IOException {
        SchoolServer s = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "target/server-uploads"));
        s.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("School server stand-in listening on port " + s.getListeningPort() + " (Ctrl-C stops it)");
    }

    // ---------------------------------------------------------------- HTTP

    /** Every connection answers one request, so that each request line passes through {@link RequestLineFix}. */
    @Override
    public Response serve(IHTTPSession session) {
        Response r = handle(session);
        r.closeConnection(true);
        return r;
    }

    @Override
    protected ClientHandler createClientHandler(Socket socket, InputStream in) {
        return new ClientHandler(new RequestLineFix(in), socket);
    }

    /** NanoHTTPD drops a request whose line holds a '%' not followed by two hex digits (typed text is sent raw): it becomes %25. */
    private static final class RequestLineFix extends FilterInputStream {
        private final Deque<Integer> pending = new ArrayDeque<>();
        private boolean lineDone;

        RequestLineFix(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int c = pending.isEmpty() ? in.read() : pending.poll();
            if (lineDone || c < 0) return c;
            if (c == '\n') lineDone = true;
            if (c == '%') {
                for (int x = 0; pending.size() < 2 && x >= 0; ) if ((x = in.read()) >= 0) pending.add(x);
                Iterator<Integer> it = pending.iterator();
                if (pending.size() < 2 || !isHex(it.next()) || !isHex(it.next())) {
                    pending.addFirst((int) '5');
                    pending.addFirst((int) '2');
                }
            }
            return c;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (lineDone && pending.isEmpty()) return in.read(b, off, len);
            int n = 0;
            while (n < len && (n == 0 || !pending.isEmpty() || !lineDone)) {
                int c = read();
                if (c < 0) return n == 0 ? -1 : n;
                b[off + n++] = (byte) c;
            }
            return n;
        }
    }

    private Response handle(IHTTPSession session) {
        String uri = session.getUri(), query = nz(session.getQueryParameterString());
        Map<String, String> files = new HashMap<>();
        if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
            try {
                session.parseBody(files);
            } catch (Exception e) {
                return error("unreadable body: " + e.getMessage());
            }   // the app sends no body; a client that does may carry the payload there
            if (query.isEmpty()) query = files.containsKey("postData") ? files.get("postData") : nz(session.getQueryParameterString());
        }
        try {
            if (uri.startsWith("/Uploads/")) return file(uri.substring("/Uploads/".length()));
            if (uri.equalsIgnoreCase("/Home/fileUploadFromMobile")) return upload(session, files);
            if (uri.startsWith("/api/")) return api(uri.substring(5).toLowerCase(Locale.ROOT), query);
            return reply(Response.Status.NOT_FOUND, tree("ResponseCode", "404", "error", "no such address: " + uri));
        } catch (IllegalArgumentException | IllegalStateException e) {   // bad payloads
            return error(e.getMessage());
        } catch (RuntimeException e) {
            return reply(Response.Status.INTERNAL_ERROR, tree("ResponseCode", "500", "Message", "Failure", "error", String.valueOf(e)));
        }
    }

    private synchronized Response api(String path, String q) {
        switch (path) {
            case "elearning/getelearning": return getELearning(params(q));
            case "school/getschoolclasssectionsbylogged": return classSections(params(q));
            case "elearning/getassignmentlist": return subjects(params(q));
            case "elearning/getemployeeelearning": return employeeItems(params(q));
            case "elearning/getelearnlinkviews": return linkViews(params(q));
            case "elearning/getelearnquestionsandanswers": return questionsAndAnswers(params(q).get("ELearnId"));
            case "elearning/saveelearning": return saveELearning(payload(q, "ELearning"));
            case "elearning/saveelearnlinkviews": return saveLinkViews(payload(q, "ELearnLinkViews"));
            case "elearning/saveelearnapprovedstatus": return saveApproved(params(q));
            case "elearning/saveelearnemployeecomments": return saveComments(payload(q, "ELearnEmployeeComments"));
            case "elearning/saveelearnquestions": return saveQuestions(payload(q, "ELearnQuestions"));
            case "elearning/saveelearnanswers": return saveAnswers(payload(q, "ELearnAnswers"));
            case "elearning/saveelearnstudentanswers": return saveStudentAnswers(payload(q, "ELearnStudentAnswers"));
            case "sms/sendsmspost": return saved("SmsId", s(add("sms", "SmsId", "Payload", payload(q, "Sms")), "SmsId"));
            case "firebase/savefirebaseresponse": return saveToken(params(q));
            default: return reply(Response.Status.NOT_FOUND, tree("ResponseCode", "404", "error", "no such call: " + path));
        }
    }

    // ---------------------------------------------------------------- reads

    private Response getELearning(Map<String, String> p) {
        String pid = nz(p.get("PersonId")), flag = nz(p.get("PersonFlag")), cls = zero(p.get("ClassId"));
        JsonArray list = new JsonArray(), counts = new JsonArray();
        String[] mine = studentClassSection(p);
        for (JsonObject it : newestFirst()) {
            if (!sameSchool(p.get("SchoolId"), it)) continue;
            if (mine != null && !fits(mine[0], s(it, "ClassId"))) continue;   // a student: items of the whole school and of his class
            if (!cls.equals("0") && !s(it, "ClassId").equals(cls) && !s(it, "ClassId").equals("0")) continue;
            if (!fits(p.get("SectionId"), s(it, "SectionId")) || !fits(p.get("SubjectId"), s(it, "SubjectId"))) continue;
            if (flag.equalsIgnoreCase("S") && !s(it, "ApprovedStatus").equals("1")) continue;   // students see approved items only
            list.add(item(it, pid, flag));
        }
        for (JsonObject v : rows("linkViews"))
            if (s(v, "PersonId").equals(pid) && s(v, "PersonFlag").equalsIgnoreCase(flag))
                counts.add(tree("ViewCountELearnID", s(v, "ELearnId"), "StudentViewCount", s(v, "ViewsCount")));
        return ok("200", tree("ELearningList", list, "listElearningCount", counts));
    }

    private Response employeeItems(Map<String, String> p) {
        String emp = nz(p.get("EmpId"));
        JsonArray list = new JsonArray();
        for (JsonObject it : newestFirst())
            if (sameSchool(p.get("SchoolId"), it) && ("3".equals(p.get("Role")) || s(it, "UserId").equals(emp)))
                list.add(item(it, emp, "A"));
        return ok("200", tree("ELearningList", list));
    }

    private Response classSections(Map<String, String> p) {
        String[] mine = studentClassSection(p);
        JsonArray classes = new JsonArray(), sections = new JsonArray();
        if (sameSchool(p.get("SchoolId"), null)) for (JsonObject c : rows("classes")) {
            if (mine != null && !mine[0].equals(s(c, "ClassID"))) continue;
            classes.add(tree("ClassID", s(c, "ClassID"), "ClassName", s(c, "ClassName")));
            for (JsonElement e : c.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject();
                if (mine == null || mine[1] == null || mine[1].equals(s(sec, "SectionID")))
                    sections.add(tree("ClassID", s(c, "ClassID"), "ClassName", s(c, "ClassName"), "SectionID", s(sec, "SectionID"), "Section", s(sec, "Section")));
            }
        }
        return ok("200", tree("lstClasses", classes, "lstSections", sections));
    }

    private Response subjects(Map<String, String> p) {
        String[] mine = studentClassSection(p);
        JsonArray list = new JsonArray();
        if (sameSchool(p.get("SchoolId"), null)) for (JsonObject sub : rows("subjects"))
            if (mine == null || mine[0].equals(s(sub, "ClassID")))
                list.add(tree("SubjectID", s(sub, "SubjectID"), "SubjectName", s(sub, "SubjectName"), "ClassID", s(sub, "ClassID")));
        return ok("200", tree("lstSubjects", list));
    }

    /** {class, section} of the asking student (from the seed, else the ClassId sent); null for staff, who see the whole school. */
    private String[] studentClassSection(Map<String, String> p) {
        if (!"S".equalsIgnoreCase(p.get("PersonFlag"))) return null;
        JsonObject me = find("students", "StudentId", nz(p.get("PersonId")));
        return me != null ? new String[]{s(me, "ClassId"), s(me, "SectionId")} : new String[]{zero(p.get("ClassId")), null};
    }

    private Response linkViews(Map<String, String> p) {
        JsonObject it = need("items", "ELearnId", p.get("ELearnId"));
        String eid = s(it, "ELearnId");
        Map<String, int[]> scores = scores(eid);
        JsonArray list = new JsonArray();
        for (JsonObject v : rows("linkViews")) {
            if (!s(v, "ELearnId").equals(eid) || !s(v, "PersonFlag").equalsIgnoreCase("S")) continue;
            String sid = s(v, "PersonId");
            JsonObject st = find("students", "StudentId", sid);
            if (st == null) st = new JsonObject();
            Set<String> sessions = new HashSet<>();
            for (JsonObject a : rows("answers"))
                if (s(a, "ELearnId").equals(eid) && s(a, "StudentId").equals(sid)) sessions.add(s(a, "SessionId"));
            int rank = 0;   // 1 + those with more right answers; 0 when he took no test
            if (scores.containsKey(sid)) {
                rank = 1;
                for (int[] other : scores.values()) if (other[0] > scores.get(sid)[0]) rank++;
            }
            list.add(put(item(it, sid, "S"), "ViewLinkViewsId", s(v, "LinkViewsId"), "ViewePhoto", s(st, "Photo"),
                    "VieweStudentName", s(st, "StudentName"), "VieweClassName", st.has("ClassId") ? className(s(st, "ClassId")) : "",
                    "VieweSectionName", st.has("SectionId") ? sectionName(s(st, "SectionId")) : "",
                    "VieweViewsCount", s(v, "ViewsCount"), "VieweTests", String.valueOf(sessions.size()),
                    "VieweRanking", String.valueOf(rank), "ViewAnswerSheetPath", s(v, "AnswerSheetPath"),
                    "ViewStudentResult", s(v, "StudentResult"), "ViewEmployeeComments", s(v, "EmployeeComments"),
                    "ViewCommentStatus", yes(s(v, "CommentStatus")) ? "1" : "0"));
        }
        return ok("200", tree("ListELearnLinkViews", list));
    }

    private Response questionsAndAnswers(String eid) {
        if (nz(eid).isEmpty()) throw new IllegalArgumentException("ELearnId is missing");
        Map<String, int[]> scores = scores(eid);
        double sum = 0;
        for (int[] sc : scores.values()) sum += sc[1] == 0 ? 0 : sc[0] * 5.0 / sc[1];
        JsonArray attended = new JsonArray(), questions = new JsonArray();
        attended.add(tree("StudentsAttended", scores.size(), "OverallRank", scores.isEmpty() ? 0.0 : sum / scores.size()));
        for (JsonObject q : questionsOf(eid)) {
            JsonArray opts = new JsonArray();
            for (JsonObject op : optionsOf(s(q, "ELearnQuestionId")))
                opts.add(tree("optionid", num(s(op, "optionid")), "elearnquestionid", num(s(op, "elearnquestionid")), "Option", s(op, "Option")));
            questions.add(tree("ELearnQuestionId", num(s(q, "ELearnQuestionId")), "ELearnQuestion", s(q, "ELearnQuestion"),
                    "QuestionActualOption", s(q, "QuestionActualOption"), "ELearnId", eid, "listoptions", opts));
        }
        return ok("200", tree("ELearnQuestionsAndAnswers", tree("listStudentsAttended", attended, "listquestionAnswers", questions)));
    }

    // ---------------------------------------------------------------- writes

    private Response saveELearning(JsonArray in) {
        String id = "";
        for (JsonObject o : objects(in)) {
            id = s(o, "ELearnId");
            JsonObject it;
            if (id.isEmpty() || id.equals("0")) {
                it = add("items", "ELearnId", "ApprovedStatus", "0", "QuestionPaperExists", "False", "LinkType", "N", "Status", "1");
                for (String k : ITEM_KEYS) if (!it.has(k)) it.addProperty(k, "");
                id = s(it, "ELearnId");
            } else it = need("items", "ELearnId", id);
            for (String k : EDITABLE) if (has(o, k)) it.addProperty(k, s(o, k));
            if (!s(o, "ApprovedStatus").isEmpty()) it.addProperty("ApprovedStatus", s(o, "ApprovedStatus"));   // the app also sends "Approvedstatus"
            if (has(o, "QuestionPaperExists")) it.addProperty("QuestionPaperExists", yes(s(o, "QuestionPaperExists")) ? "True" : "False");
            if (has(o, "LinkURL") || s(it, "DefaultLink").isEmpty()) it.addProperty("DefaultLink", s(it, "LinkURL"));
            it.addProperty("LastModifiedOn", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()));
        }
        return saved("SaveEleraningId", id);
    }

    /** A view is counted, unless the row brings a new answer sheet of the student's (then that is stored). */
    private Response saveLinkViews(JsonArray in) {
        String id = "";
        for (JsonObject o : objects(in)) {
            JsonObject it = need("items", "ELearnId", s(o, "ELearnId"));
            String pid = s(o, "PersonId"), flag = s(o, "PersonFlag").isEmpty() ? "S" : s(o, "PersonFlag");
            if (pid.isEmpty()) throw new IllegalArgumentException("PersonId is missing");
            JsonObject v = view(s(it, "ELearnId"), pid, flag);
            if (v == null) v = add("linkViews", "LinkViewsId", "ELearnId", s(it, "ELearnId"), "SchoolId", s(it, "SchoolId"), "PersonId", pid,
                    "PersonFlag", flag, "ViewsCount", "0", "AnswerSheetPath", "", "CommentStatus", "0", "EmployeeComments", "", "StudentResult", "");
            if (!s(o, "AnswerSheetPath").isEmpty() && !s(o, "AnswerSheetPath").equals(s(v, "AnswerSheetPath"))) v.addProperty("AnswerSheetPath", s(o, "AnswerSheetPath"));
            else v.addProperty("ViewsCount", String.valueOf(num(s(v, "ViewsCount")) + 1));
            id = s(v, "LinkViewsId");
        }
        return saved("ELearningLinks", id);
    }

    private Response saveApproved(Map<String, String> p) {
        JsonObject it = need("items", "ELearnId", p.get("ELearnId"));
        String status = nz(p.get("ApprovedStatus"));
        if (!status.matches("1|-1|0")) throw new IllegalArgumentException("ApprovedStatus must be 1, -1 or 0");
        put(it, "ApprovedStatus", status, "RejectedReason", status.equals("-1") ? nz(p.get("RejectedReason")) : "", "ApprovedBy", nz(p.get("CreatedBy")));
        return saved("ELearnApprovedStatus", s(it, "ELearnId"));
    }

    private Response saveComments(JsonArray in) {
        String id = "";
        for (JsonObject o : objects(in)) {
            JsonObject v = need("linkViews", "LinkViewsId", s(o, "LinkViewsId"));
            for (String k : new String[]{"CommentStatus", "EmployeeComments", "StudentResult"}) if (has(o, k)) v.addProperty(k, s(o, k));
            id = s(v, "LinkViewsId");
        }
        return saved("ELearningEmployeeComments", id);
    }

    /** A new question names its right option by 1-based order (kept as PendingOrder until that option exists); an edit names an optionid. */
    private Response saveQuestions(JsonArray in) {
        String id = "";
        for (JsonObject o : objects(in)) {
            String qid = s(o, "ELearnQuestionId");
            JsonObject q;
            if (qid.isEmpty() || qid.equals("0")) {
                q = add("questions", "ELearnQuestionId", "ELearnId", s(need("items", "ELearnId", s(o, "ELearnId")), "ELearnId"),
                        "QuestionOrder", s(o, "QuestionOrder"), "UserId", s(o, "UserId"), "PendingOrder", s(o, "QuestionActualOption"));
            } else (q = need("questions", "ELearnQuestionId", qid)).remove("PendingOrder");
            if (has(o, "NoOfOptions")) q.addProperty("NoOfOptions", s(o, "NoOfOptions"));
            if (has(o, "ELearnQuestion")) q.addProperty("ELearnQuestion", urlDecoded(s(o, "ELearnQuestion")));
            if (!s(o, "QuestionActualOption").isEmpty()) q.addProperty("QuestionActualOption", s(o, "QuestionActualOption"));
            resolveRightOption(q);
            id = s(q, "ELearnQuestionId");
        }
        return saved("SaveELearningQuestionsId", id);
    }

    private Response saveAnswers(JsonArray in) {
        String id = "";
        for (JsonObject o : objects(in)) {
            String aid = s(o, "ELearnAnswerId");
            JsonObject op = aid.isEmpty() || aid.equals("0")
                    ? add("options", "optionid", "elearnquestionid", s(need("questions", "ELearnQuestionId", s(o, "ELearnQuestionId")), "ELearnQuestionId"), "Option", "")
                    : need("options", "optionid", aid);
            if (has(o, "AnswersOrder")) op.addProperty("AnswersOrder", s(o, "AnswersOrder"));
            if (has(o, "ELearnAnswer")) op.addProperty("Option", urlDecoded(s(o, "ELearnAnswer")));
            resolveRightOption(need("questions", "ELearnQuestionId", s(op, "elearnquestionid")));
            id = s(op, "optionid");
        }
        return saved("AnswerId", id);
    }

    private Response saveStudentAnswers(JsonArray in) {
        String id = "";
        for (JsonObject o : objects(in)) {
            String sid = s(o, "StudentId"), eid = s(o, "ELearnId"), chosen = s(o, "StudentAnswersId");
            if (sid.isEmpty() || eid.isEmpty()) throw new IllegalArgumentException("StudentId and ELearnId are needed");
            JsonObject q = find("questions", "ELearnQuestionId", s(o, "ELearnQuestionId"));
            String right = q != null && !q.has("PendingOrder") ? s(q, "QuestionActualOption") : s(o, "ELearnAnswerId");
            id = s(add("answers", "AnswerId", "StudentId", sid, "ELearnId", eid, "ELearnQuestionId", s(o, "ELearnQuestionId"), "Chosen", chosen,
                    "Right", right, "SessionId", s(o, "SessionId"), "Correct", !chosen.isEmpty() && chosen.equals(right) ? "1" : "0"), "AnswerId");
        }
        return saved("AnswerId", id);
    }

    private Response saveToken(Map<String, String> p) {
        String user = nz(p.get("User_ID"));
        if (user.isEmpty() || nz(p.get("FirebaseToken")).isEmpty()) throw new IllegalArgumentException("User_ID and FirebaseToken are needed");
        JsonObject t = find("tokens", "User_ID", user);
        if (t == null) db.getAsJsonArray("tokens").add(t = new JsonObject());
        for (Map.Entry<String, String> e : p.entrySet()) t.addProperty(e.getKey(), e.getValue());
        return reply(Response.Status.OK, tree("message", "Success", "OK", "1"));
    }

    // ---------------------------------------------------------------- files

    private Response file(String name) {
        if (!name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith("."))
            for (File dir : new File[]{filesDir, new File(HOME, "files")}) {
                File f = new File(dir, name);
                if (f.isFile()) try {
                    return newFixedLengthResponse(Response.Status.OK, mime(name), new FileInputStream(f), f.length());
                } catch (IOException e) {
                    break;
                }
            }
        return reply(Response.Status.NOT_FOUND, tree("ResponseCode", "404", "error", "no such file: " + name));
    }

    /** Stores the part PostedFile under a new name with its extension; answers ~/Uploads/name. */
    private synchronized Response upload(IHTTPSession session, Map<String, String> files) {
        String tmp = files.get("PostedFile");
        if (tmp == null) return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "the part PostedFile is missing");
        Map<String, List<String>> parts = session.getParameters();
        String original = parts.containsKey("PostedFile") ? parts.get("PostedFile").get(0) : "", ext = "";
        if (original.matches(".*\\.[A-Za-z0-9]{1,5}")) ext = original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        // httpmime's text parts carry a Content-Type, so NanoHTTPD keeps them as files and the value here is null
        String prefix = nz(parts.containsKey("type") ? parts.get("type").get(0) : "").replaceAll("[^A-Za-z0-9]", ""), name;
        int n = 1;
        do name = (prefix.isEmpty() ? "Upload" : prefix) + "_" + System.currentTimeMillis() + "_" + n++ + ext;
        while (new File(filesDir, name).exists());
        try {
            Files.copy(Paths.get(tmp), new File(filesDir, name).toPath());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "could not store the file: " + e.getMessage());
        }
        return newFixedLengthResponse(Response.Status.OK, "text/plain", "~/Uploads/" + name);
    }

    private static String mime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    // ---------------------------------------------------------------- data helpers

    /** The item as the app's GetELearningObject: all strings, with the asking person's own view row. */
    private JsonObject item(JsonObject it, String pid, String flag) {
        JsonObject o = new JsonObject();
        for (String k : ITEM_KEYS) o.addProperty(k, s(it, k));
        String eid = s(it, "ELearnId");
        int views = 0;
        for (JsonObject v : rows("linkViews")) if (s(v, "ELearnId").equals(eid)) views += num(s(v, "ViewsCount"));
        JsonObject mine = view(eid, pid, flag), maker = find("employees", "EmpId", s(it, "UserId")), subject = find("subjects", "SubjectID", s(it, "SubjectId"));
        if (mine == null) mine = new JsonObject();
        return put(o, "QuestionPaperExists", yes(s(it, "QuestionPaperExists")) ? "True" : "False",
                "ClassName", className(s(it, "ClassId")), "SectionName", sectionName(s(it, "SectionId")),
                "SubjectName", s(it, "SubjectId").equals("0") ? "All" : subject == null ? "" : s(subject, "SubjectName"),
                "EmployeeName", maker == null ? "" : s(maker, "EmployeeName"),
                "QuestionsCount", String.valueOf(questionsOf(eid).size()), "ViewsCount", String.valueOf(views),
                "StudentViewCount", mine.has("ViewsCount") ? s(mine, "ViewsCount") : "0", "AnswerSheetPath", s(mine, "AnswerSheetPath"),
                "CommentStatus", yes(s(mine, "CommentStatus")) ? "True" : "False",
                "EmployeeComments", s(mine, "EmployeeComments"), "StudentResult", s(mine, "StudentResult"));
    }

    private void resolveRightOption(JsonObject q) {
        if (q.has("PendingOrder")) for (JsonObject op : optionsOf(s(q, "ELearnQuestionId")))
            if (s(op, "AnswersOrder").equals(s(q, "PendingOrder"))) {
                q.addProperty("QuestionActualOption", s(op, "optionid"));
                q.remove("PendingOrder");
                return;
            }
    }

    /** studentId → {right answers, answers} over all he saved for the item. */
    private Map<String, int[]> scores(String eid) {
        Map<String, int[]> m = new LinkedHashMap<>();
        for (JsonObject a : rows("answers")) if (s(a, "ELearnId").equals(eid)) {
            int[] sc = m.computeIfAbsent(s(a, "StudentId"), k -> new int[2]);
            sc[0] += s(a, "Correct").equals("1") ? 1 : 0;
            sc[1]++;
        }
        return m;
    }

    private List<JsonObject> questionsOf(String eid) {
        List<JsonObject> l = rows("questions");
        l.removeIf(q -> !s(q, "ELearnId").equals(eid));
        l.sort(Comparator.comparingInt(q -> num(s(q, "ELearnQuestionId"))));
        return l;
    }

    private List<JsonObject> optionsOf(String qid) {
        List<JsonObject> l = rows("options");
        l.removeIf(o -> !s(o, "elearnquestionid").equals(qid));
        l.sort(Comparator.<JsonObject>comparingInt(o -> num(s(o, "AnswersOrder"))).thenComparingInt(o -> num(s(o, "optionid"))));
        return l;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> l = rows("items");
        l.sort(Comparator.comparingInt(it -> -num(s(it, "ELearnId"))));
        return l;
    }

    private JsonObject view(String eid, String pid, String flag) {
        for (JsonObject v : rows("linkViews"))
            if (s(v, "ELearnId").equals(eid) && s(v, "PersonId").equals(pid) && s(v, "PersonFlag").equalsIgnoreCase(flag)) return v;
        return null;
    }

    private String className(String id) {
        JsonObject c = find("classes", "ClassID", id);
        return id.equals("0") ? "All" : c == null ? "" : s(c, "ClassName");
    }

    private String sectionName(String id) {
        if (id.equals("0")) return "All";
        for (JsonObject c : rows("classes"))
            for (JsonElement e : c.getAsJsonArray("sections"))
                if (s(e.getAsJsonObject(), "SectionID").equals(id)) return s(e.getAsJsonObject(), "Section");
        return "";
    }

    private boolean sameSchool(String asked, JsonObject it) {
        return nz(asked).isEmpty() || asked.equals(s(it != null ? it : db.getAsJsonObject("school"), "SchoolId"));
    }

    /** A filter value "0"/"" matches anything; an item's "0" matches any filter. */
    private static boolean fits(String wanted, String have) {
        return zero(wanted).equals("0") || have.equals("0") || have.equals(wanted);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private JsonObject need(String table, String key, String value) {
        JsonObject o = find(table, key, nz(value));
        if (o == null) throw new IllegalArgumentException("no " + key + " " + value);
        return o;
    }

    /** Appends a row with the next free numeric id under idKey and the given fields. */
    private JsonObject add(String table, String idKey, Object... kv) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, num(s(o, idKey)));
        JsonObject o = put(tree(idKey, String.valueOf(max + 1)), kv);
        db.getAsJsonArray(table).add(o);
        return o;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (!e.isJsonObject()) throw new IllegalArgumentException("expected a JSON object, got " + e);
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())   // a typed '%' arrives as %25 (RequestLineFix)
                if (en.getValue().isJsonPrimitive() && !en.getKey().matches("(?i)ELearnQuestion|ELearnAnswer"))
                    en.setValue(new JsonPrimitive(en.getValue().getAsString().replace("%25", "%")));
            l.add(e.getAsJsonObject());
        }
        if (l.isEmpty()) throw new IllegalArgumentException("empty payload");
        return l;
    }

    /** Value of a key, case-insensitive (the app sends "Approvedstatus", "questionPaperExists"), "" when absent. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null) for (Map.Entry<String, JsonElement> en : o.entrySet()) if (en.getKey().equalsIgnoreCase(key)) e = en.getValue();
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean has(JsonObject o, String key) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(key)) return true;
        return false;
    }

    private static boolean yes(String v) {
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static String zero(String v) {
        return v == null || v.isEmpty() ? "0" : v;
    }

    private static JsonObject tree(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Sets key/value pairs: a JsonElement as is, a Number as a number, anything else as a string. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    // ---------------------------------------------------------------- query parsing

    /** key=value pairs split on '&' and the first '=', values percent-decoded (a '+' stays a '+'). */
    private static Map<String, String> params(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(percentDecode(pair.substring(0, eq)), percentDecode(pair.substring(eq + 1)));
        }
        return m;
    }

    /**
     * The JSON after "name=", up to the end of its first value, so '&' and '=' inside it are kept. The app sends it raw
     * with only spaces as %20 (its URL-encoded texts inside stay encoded); a fully percent-encoded value is decoded first.
     */
    private static JsonArray payload(String q, String name) {
        int at = -1;
        for (int i = q.indexOf(name + "="); i >= 0 && at < 0; i = q.indexOf(name + "=", i + 1))
            if (i == 0 || q.charAt(i - 1) == '&') at = i;
        if (at < 0) throw new IllegalArgumentException("the parameter " + name + " is missing");
        String raw = q.substring(at + name.length() + 1);
        String text = raw.startsWith("[") || raw.startsWith("{") ? raw.replace("%20", " ") : percentDecode(raw);
        JsonElement e = null;
        try {
            JsonReader r = new JsonReader(new StringReader(text));
            r.setLenient(true);
            e = JsonParser.parseReader(r);
        } catch (RuntimeException ignored) {
            // reported below
        }
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        if (e != null && e.isJsonObject()) {
            JsonArray a = new JsonArray();
            a.add(e);
            return a;
        }
        throw new IllegalArgumentException(name + " is not a JSON array: " + text);
    }

    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static boolean isHex(int c) {
        return Character.digit(c, 16) >= 0;
    }

    /** Texts that the question screens URL-encode; a text that is not valid URL-encoding is kept as sent. */
    private static String urlDecoded(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private Response ok(String code, JsonObject response) {
        return reply(Response.Status.OK, tree("ResponseCode", code, "Message", "Success", "Response", response));
    }

    private Response saved(String key, String id) {
        return ok("201", tree(key, id));
    }

    /** A bad payload: HTTP 200 with ResponseCode "400", which the app's screens read. */
    private Response error(String message) {
        return reply(Response.Status.OK, tree("ResponseCode", "400", "Message", "Failure", "error", message));
    }

    private Response reply(Response.Status status, JsonObject body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", body.toString());
    }
}
