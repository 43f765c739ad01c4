package com.ralvaro.skincare.model.login;

/**
 * 账户操作监听器
 */
public interface LoginListener {
    /**
     * 已经完成（但是还没有验证合法性）授权
     * @param platform 平台（微博，腾讯等）
     */
    public void onAuthorized(int platform);
    /**
     * 授权已经取消
     * @param platform 平台（微博，腾讯等）
     */
    public void onCancel(int platform);
    /**
     * 用户绑定账户发生错误
     * @param platform 平台（微博，腾讯等）
     * @param message 错误信息
     */
    public void onFailure(int platform, String message);
    /**
     * 无论授权，还是登陆，只要涉及到安装用户信息，只要用户信息完成加载就会调用此方法
     * @param platform 平台（微博，腾讯等）
     */
    public void onUserInfoLoaded(int platform);

    /**
     * 解绑
     * @param platform
     */
    public void onUnbound(int platform);
}
