package unnamed;

/**
 * 服务器应答错误码对应的提示文字
 */
public class ErrorMessages {

    public static String getMessage(int code) {
        switch (code) {
        case 0:
            return "操作成功";
        case -1:
            return "网络连接失败，请检查网络";
        case 5:
            return "文件上传失败";
        case 500:
            return "服务器错误";
        case 4097:
            return "账号未注册";
        case 4098:
            return "账号已经注册";
        case 4099:
            return "用户已登录";
        case 4100:
            return "用户未登录";
        case 4101:
            return "账号或密码错误";
        case 4102:
            return "验证码错误";
        case 4105:
            return "账号已经绑定";
        default:
            return "操作失败(" + code + ")";
        }
    }
}
