/*
 * Serializable holder for a captcha's authenticate and token strings, with plain getters and
 * setters and no checks.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

//验证码可用配置
public class CaptchaConfigInfo implements Serializable {


    public String authenticate;

    public String token;

    public String getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(String authenticate) {
        this.authenticate = authenticate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
