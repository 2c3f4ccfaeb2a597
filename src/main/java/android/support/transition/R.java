package android.support.transition;

public final class R
{

    public static final class id
    {

        public static final int action_container = 2131361807;
        public static final int action_divider = 2131361809;
        public static final int action_image = 2131361810;
        public static final int action_text = 2131361816;
        public static final int actions = 2131361817;
        public static final int async = 2131361845;
        public static final int blocking = 2131361850;
        public static final int chronometer = 2131361882;
        public static final int forever = 2131361937;
        public static final int ghost_view = 2131361938;
        public static final int icon = 2131361944;
        public static final int icon_group = 2131361945;
        public static final int save_non_transition_alpha = 2131362065;
        public static final int info = 2131361949;
        public static final int italic = 2131361955;
        public static final int line1 = 2131361964;
        public static final int line3 = 2131361965;
        public static final int normal = 2131361996;
        public static final int notification_background = 2131361997;
        public static final int notification_main_column = 2131361998;
        public static final int notification_main_column_container = 2131361999;
        public static final int parent_matrix = 2131362016;
        public static final int right_icon = 2131362052;
        public static final int right_side = 2131362053;
        public static final int save_image_matrix = 2131362064;
        public static final int save_scale_type = 2131362066;
        public static final int tag_transition_group = 2131362140;
        public static final int text = 2131362142;
        public static final int text2 = 2131362143;
        public static final int time = 2131362150;
        public static final int title = 2131362151;
        public static final int transition_current_scene = 2131362167;
        public static final int transition_layout_save = 2131362168;
        public static final int transition_position = 2131362169;
        public static final int transition_scene_layoutid_cache = 2131362170;
        public static final int transition_transform = 2131362171;

        public id()
        {
        }
    }

}
