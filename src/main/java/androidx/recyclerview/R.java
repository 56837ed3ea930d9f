package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int fastScrollEnabled = com.evvivan.wingman.R.attr.fastScrollEnabled;
        public static final int fastScrollHorizontalThumbDrawable = com.evvivan.wingman.R.attr.fastScrollHorizontalThumbDrawable;
        public static final int fastScrollHorizontalTrackDrawable = com.evvivan.wingman.R.attr.fastScrollHorizontalTrackDrawable;
        public static final int fastScrollVerticalThumbDrawable = com.evvivan.wingman.R.attr.fastScrollVerticalThumbDrawable;
        public static final int fastScrollVerticalTrackDrawable = com.evvivan.wingman.R.attr.fastScrollVerticalTrackDrawable;
        public static final int layoutManager = com.evvivan.wingman.R.attr.layoutManager;
        public static final int recyclerViewStyle = com.evvivan.wingman.R.attr.recyclerViewStyle;
        public static final int reverseLayout = com.evvivan.wingman.R.attr.reverseLayout;
        public static final int spanCount = com.evvivan.wingman.R.attr.spanCount;
        public static final int stackFromEnd = com.evvivan.wingman.R.attr.stackFromEnd;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165373;
        public static final int fastscroll_margin = 2131165374;
        public static final int fastscroll_minimum_range = 2131165375;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165395;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165396;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165397;

        private dimen() {
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131362457;

        private id() {
        }
    }

    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

        private styleable() {
        }
    }
}
