package com.example.altmass;

/** Application resources. */
public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f060022;
        public static int ic_launcher_background = 0x7f06006c;
        public static int purple_200 = 0x7f0603b0;
        public static int purple_500 = 0x7f0603b1;
        public static int purple_700 = 0x7f0603b2;
        public static int teal_200 = 0x7f0603bf;
        public static int teal_700 = 0x7f0603c0;
        public static int white = 0x7f0603c3;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f0800ad;
        public static int ic_launcher_foreground = 0x7f0800ae;

        private drawable() {}
    }

    public static final class id {
        public static int altMass = 0x7f09004f;
        public static int main = 0x7f090107;
        public static int progressBar = 0x7f09017d;
        public static int swipeRefreshLayout = 0x7f0901ca;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f10001e;

        private string() {}
    }

    public static final class style {
        public static int Theme_AltMass = 0x7f11024f;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;

        private xml() {}
    }
}
