package com.beltato.um;

public final class R {
  public static final class drawable {
    public static final int umeng_socialize_back_icon=0x7f0200e0;
    public static final int umeng_socialize_btn_bg=0x7f0200e1;
    public static final int umeng_socialize_delete=0x7f0200e2;
    public static final int umeng_socialize_edit_bg=0x7f0200e3;
    public static final int umeng_socialize_fav=0x7f0200e4;
    public static final int umeng_socialize_file_copy=0x7f0200e5;
    public static final int umeng_socialize_menu_default=0x7f0200e6;
    public static final int umeng_socialize_more=0x7f0200e7;
    public static final int umeng_socialize_qq=0x7f0200e8;
    public static final int umeng_socialize_qzone=0x7f0200e9;
    public static final int umeng_socialize_share_music=0x7f0200ea;
    public static final int umeng_socialize_share_video=0x7f0200eb;
    public static final int umeng_socialize_share_web=0x7f0200ec;
    public static final int umeng_socialize_sina=0x7f0200ed;
    public static final int umeng_socialize_wechat=0x7f0200ee;
    public static final int umeng_socialize_wxcircle=0x7f0200ef;
  }
  public static final class color {
    public static final int umeng_socialize_color_group=0x7f0c005f;
    public static final int umeng_socialize_comments_bg=0x7f0c0060;
    public static final int umeng_socialize_divider=0x7f0c0061;
    public static final int umeng_socialize_edit_bg=0x7f0c0062;
    public static final int umeng_socialize_grid_divider_line=0x7f0c0063;
    public static final int umeng_socialize_list_item_bgcolor=0x7f0c0064;
    public static final int umeng_socialize_list_item_textcolor=0x7f0c0065;
    public static final int umeng_socialize_shareactivity=0x7f0c0066;
    public static final int umeng_socialize_shareactivitydefault=0x7f0c0067;
    public static final int umeng_socialize_text_friends_list=0x7f0c0068;
    public static final int umeng_socialize_text_share_content=0x7f0c0069;
    public static final int umeng_socialize_text_time=0x7f0c006a;
    public static final int umeng_socialize_text_title=0x7f0c006b;
    public static final int umeng_socialize_text_ucenter=0x7f0c006c;
    public static final int umeng_socialize_ucenter_bg=0x7f0c006d;
    public static final int umeng_socialize_web_bg=0x7f0c006e;
  }
  public static final class dimen {
    public static final int alphabet_size=0x7f080056;
    public static final int umeng_socialize_pad_window_height=0x7f0800c4;
    public static final int umeng_socialize_pad_window_width=0x7f0800c5;
  }
  public static final class id {
    public static final int progress_bar_parent=0x7f0e0141;
    public static final int root=0x7f0e0142;
    public static final int umeng_back=0x7f0e013c;
    public static final int umeng_del=0x7f0e0149;
    public static final int umeng_image_edge=0x7f0e0147;
    public static final int umeng_share_btn=0x7f0e013d;
    public static final int umeng_share_icon=0x7f0e0148;
    public static final int umeng_socialize_follow=0x7f0e013e;
    public static final int umeng_socialize_follow_check=0x7f0e013f;
    public static final int umeng_socialize_share_bottom_area=0x7f0e0146;
    public static final int umeng_socialize_share_edittext=0x7f0e0144;
    public static final int umeng_socialize_share_titlebar=0x7f0e0143;
    public static final int umeng_socialize_share_word_num=0x7f0e0145;
    public static final int umeng_socialize_titlebar=0x7f0e013a;
    public static final int umeng_title=0x7f0e013b;
    public static final int webView=0x7f0e0140;
  }
  public static final class layout {
    public static final int umeng_socialize_oauth_dialog=0x7f040079;
    public static final int umeng_socialize_share=0x7f04007a;
  }
  public static final class string {
    public static final int umeng_example_home_btn_plus=0x7f0700a3;
    public static final int umeng_socialize_cancel_btn_str=0x7f0700a4;
    public static final int umeng_socialize_content_hint=0x7f0700a5;
    public static final int umeng_socialize_mail=0x7f0700a6;
    public static final int umeng_socialize_send_btn_str=0x7f0700a7;
    public static final int umeng_socialize_share=0x7f0700a8;
    public static final int umeng_socialize_sina=0x7f0700a9;
    public static final int umeng_socialize_sms=0x7f0700aa;
    public static final int umeng_socialize_text_add_custom_platform=0x7f0700ab;
    public static final int umeng_socialize_text_alipay_key=0x7f0700ac;
    public static final int umeng_socialize_text_dingding_key=0x7f0700ad;
    public static final int umeng_socialize_text_douban_key=0x7f0700ae;
    public static final int umeng_socialize_text_evernote_key=0x7f0700af;
    public static final int umeng_socialize_text_facebook_key=0x7f0700b0;
    public static final int umeng_socialize_text_facebookmessager_key=0x7f0700b1;
    public static final int umeng_socialize_text_flickr_key=0x7f0700b2;
    public static final int umeng_socialize_text_foursquare_key=0x7f0700b3;
    public static final int umeng_socialize_text_googleplus_key=0x7f0700b4;
    public static final int umeng_socialize_text_instagram_key=0x7f0700b5;
    public static final int umeng_socialize_text_kakao_key=0x7f0700b6;
    public static final int umeng_socialize_text_laiwangdynamic_key=0x7f0700b7;
    public static final int umeng_socialize_text_line_key=0x7f0700b8;
    public static final int umeng_socialize_text_linkedin_key=0x7f0700b9;
    public static final int umeng_socialize_text_more_key=0x7f0700ba;
    public static final int umeng_socialize_text_pinterest_key=0x7f0700bb;
    public static final int umeng_socialize_text_pocket_key=0x7f0700bc;
    public static final int umeng_socialize_text_qq_key=0x7f0700bd;
    public static final int umeng_socialize_text_qq_zone_key=0x7f0700be;
    public static final int umeng_socialize_text_renren_key=0x7f0700bf;
    public static final int umeng_socialize_text_sina_key=0x7f0700c0;
    public static final int umeng_socialize_text_tencent_key=0x7f0700c1;
    public static final int umeng_socialize_text_tumblr_key=0x7f0700c2;
    public static final int umeng_socialize_text_twitter_key=0x7f0700c3;
    public static final int umeng_socialize_text_waitting_share=0x7f0700c4;
    public static final int umeng_socialize_text_weixin_circle_key=0x7f0700c5;
    public static final int umeng_socialize_text_weixin_fav_key=0x7f0700c6;
    public static final int umeng_socialize_text_weixin_key=0x7f0700c7;
    public static final int umeng_socialize_text_wenxin_fav=0x7f0700c8;
    public static final int umeng_socialize_text_whatsapp_key=0x7f0700c9;
    public static final int umeng_socialize_text_ydnote_key=0x7f0700ca;
    public static final int umeng_socialize_text_yixin_key=0x7f0700cb;
    public static final int umeng_socialize_text_yixincircle_key=0x7f0700cc;
  }
  public static final class style {
    public static final int ACPLDialog=0x7f0900a1;
    public static final int Theme_UMDefault=0x7f09012f;
    public static final int Theme_UMDialog=0x7f090130;
    public static final int umeng_socialize_action_bar_item_im=0x7f09021c;
    public static final int umeng_socialize_action_bar_item_tv=0x7f09021d;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f09021e;
    public static final int umeng_socialize_divider=0x7f09021f;
    public static final int umeng_socialize_edit_padding=0x7f090220;
    public static final int umeng_socialize_list_item=0x7f090221;
    public static final int umeng_socialize_popup_dialog=0x7f090222;
  }
}
