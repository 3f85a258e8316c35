package de.zenririo.ta.ui;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int bds_arrow_left_line = 0x7F080052;

    public static int bds_arrow_right_line = 0x7F080053;

    public static int bds_cart_line = 0x7F080054;

    public static int bds_chatbot_line = 0x7F080055;

    public static int bds_clock_line = 0x7F080056;

    public static int bds_cog_line = 0x7F080057;

    public static int bds_edit_line = 0x7F080058;

    public static int bds_file_line = 0x7F080059;

    public static int bds_lock_line = 0x7F08005A;

    public static int bds_map_pin_radius_line = 0x7F08005B;

    public static int bds_money_card_line = 0x7F08005C;

    public static int bds_plus_circle_line = 0x7F08005D;

    public static int bds_plus_circle_solid = 0x7F08005E;

    public static int bds_profile_line = 0x7F08005F;

    public static int bds_profile_solid = 0x7F080060;

    public static int bds_ticket_single_line = 0x7F080061;

    public static int bds_ticket_single_solid = 0x7F080062;

    public static int ic_cross = 0x7F08008F;

    public static int ic_debug = 0x7F080090;

    public static int ic_reload = 0x7F080091;

    public static int tarifgebiet_ab = 0x7F0800A8;
  }
}
