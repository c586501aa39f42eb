/*
 * Gathers app-wide settings in static fields: fixed identifiers and web addresses as compile-time
 * constants, and storage paths plus a few mutable values shared by all callers. The storage paths
 * are built once, when the class is initialized, by appending folders to the external storage
 * root. For a root of /storage/emulated/0, the root folder becomes
 * /storage/emulated/0/.BJBE/printSeller and CrashPath becomes its /Crash subfolder.
 */
package com.tortalia.printseller;

import android.os.Environment;

/**
 * Final String and boolean fields are inlined into the classes that read them, so editing one
 * means rebuilding those classes. The non-final fields are read at run time and can be reassigned
 * by any code.
 */
public class Constant {
    /** 应用标识符
     */
    public static final String AppSign = "printSeller";

    /** 应用下载 Url
     */
    public static final String DOWN_CURR_APK = "http://downloads.example:8672";
    public static final String UpgJsonUrl = "https://updates.example/kht/upg/android/seller/upg.json";
    public static final String PROTOCOL_URL = "https://updates.example/kht/UserAgreement.html";
    public static final String PRIVACY_URL = "https://updates.example/kht/PrivacyPolicy.html";
    /**
     * Title text for the login screen, referenced by the name LOGIN_TITTLE as it stands.
     */
    public static final String LOGIN_TITTLE = "登录";

    /** 测试模式
     */
    public static final boolean BETA_MODEL = false;

    /** APP 相关文件存放路径
     */
    // SD-Card 根目录
    private static String BasePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    // 应用根目录
    private static String RootPath = BasePath+"/.BJBE/"+AppSign;

    // 崩溃日志文件目录
    public static String CrashPath = RootPath +"/Crash";

    // 日志文件存放目
    public static String LogPath = RootPath+"/Log";

    // 升级文件存放目录
    public static String UpgPath = RootPath+"/Upg";

    // 图片存放路径
    public static String PhotoPath = RootPath+"/Photo/";

    // 身份证照片存放目录
    public static String PhotoSFZPath = PhotoPath+"Photo";

    // 待上传照片路径
    public static String PHOTO_UPLOAD_PATH = "";

    // 上传的原始照片路劲
    public static String ORIGIN_SHOW = "";

    /**
     * Starts as "0". Because it is public and non-final, it holds whatever value code last
     * assigned.
     */
    public static String UserType = "0";

    /** 服务器通讯地址
     */
    public static String HTTP_POST_HOST = "https://api.example:53810/mobile_api/";

    /**
     * Starts empty and, like UserType, is shared mutable state seen by every reader.
     */
    public static String CURRENT_MKT_KEY = "";

    /**
     * 今日小贴士
     */
    public static final String[] TIPS_OF_THE_DAY = {
        "有什么好的建议,请尽情反馈给我们哦~",
        "转出的用户请在中午12点左右尝试哦~",
        "二类卡单日不能超过1万哦~",
        "一类卡单日最高不能超过50万哦~",
        "需要支付宝的用户,请到自助终端上操作~",
        "微信支付单日支付限额1万到2万不等~",
        "想使用大额支付的,请使用农行掌厅支付~",
        "农行掌厅单日支付不能超过5万~",
        "支付限额问题,我们也在积极地与银行沟通中~",
        "转出限额问题,我们也在积极地与银行沟通中~",
        "如有什么问题,请及时与我们联系~",
        "扫码支付功能,即将开放~",
        "切换市场功能,已经开放~",
        "跨市场转账功能,即将开放~",
        "厉害呀,发现了新的大陆~",
        "如果字体不合适,请在字体设置中修改一下~",
        "让您的朋友扫描关于界面的二维码即可下载应用了~",
        "在关于界面点击二维码,就可以下载其他应用了~",
        "溯源功能,在部分市场是开放的~",
        "移动支付功能,在部分市场是开放的~",
        "如果您有多张主卡,但是主卡列表中没有,请联系我们~",
        "如果您有多张副卡,但是副卡列表中没有,请联系我们~",
        "如果出现网络繁忙提示,请关闭应用,再次打开即可~",
        "挂失卡功能,在您的鱼卡丢失时,是非常有用的~",
        "请及时留意公告哦~",
        "交易记录界面,下拉即可刷新当天的交易~",
        "交易记录界面,上拉即可获取前一天的交易~",
        "夜间单次转出金额不能超过5万哦~",
        "请联系银行,查询自己的银行卡是否属于二类卡~",
        "部分银行卡转出不支持,请更换农行卡尝试~",
        "请及时更新本程序哦~",
        "点关于我们,即可手动升级",
        "如果对于服务费有任何问题,请联系市场方哦~",
        "客户通完全免费哦~",
        "转出增加密码确认,让您的资金更安全哦~",
        "如忘记转出密码,请去窗口哦~",
    };

    /**
     * 修改单据与打印机相关功能的开关
     */
    public static boolean MODIFY_ORDER_AND_PRINTER = false;

}
