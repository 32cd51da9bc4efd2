/*
 * One-method callback that receives a GL video render with a url, a width and a flip flag.
 */
package app.render;

public interface RenderListener {
    void onSourceReady(com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender render, String url, int width, boolean flip);
}
