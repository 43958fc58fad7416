package ru.noties.jlatexmath.android;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int jlmv_alignHorizontal = 0x7f04018b;
        public static final int jlmv_alignVertical = 0x7f04018c;
        public static final int jlmv_background = 0x7f04018d;
        public static final int jlmv_latex = 0x7f04018e;
        public static final int jlmv_textColor = 0x7f04018f;
        public static final int jlmv_textSize = 0x7f040190;
    }

    public static final class id {

        private id() {}

        public static final int center = 0x7f0a013d;
        public static final int end = 0x7f0a0201;
        public static final int start = 0x7f0a05ee;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] JLatexMathView = new int[] {
                0x7f04018b, /* jlmv_alignHorizontal */
                0x7f04018c, /* jlmv_alignVertical */
                0x7f04018d, /* jlmv_background */
                0x7f04018e, /* jlmv_latex */
                0x7f04018f, /* jlmv_textColor */
                0x7f040190 /* jlmv_textSize */
        };

        public static final int JLatexMathView_jlmv_alignHorizontal = 0x00000000;
        public static final int JLatexMathView_jlmv_alignVertical = 0x00000001;
        public static final int JLatexMathView_jlmv_background = 0x00000002;
        public static final int JLatexMathView_jlmv_latex = 0x00000003;
        public static final int JLatexMathView_jlmv_textColor = 0x00000004;
        public static final int JLatexMathView_jlmv_textSize = 0x00000005;
    }
}
