package com.dorrivik.healthwealthmall.app.util;

/**
 * 动画工具：页面销毁时结束加载动画
 */
public class AnimUtil {

    /**
     * 结束正在运行的加载动画（app 中没有页面启动它，所以这里没有要结束的）
     */
    public static void endAnim() {
    }
}
