/*
 * An eagerly created singleton holding two volatile strings, the last page's title and name, which
 * the page-view builder reads as the referrer. Both start as null, and while they are null the
 * page-view event leaves the referrer keys out.
 */
package com.reyun.solar.engine.autotrack;

/** The title and name of the last page viewed, as the tracker records them. */
public final class AutoTrackInfoManager {

    private static final AutoTrackInfoManager INSTANCE = new AutoTrackInfoManager();

    private volatile String lastTitle;

    private volatile String lastUrl;

    private AutoTrackInfoManager() {
    }

    public static AutoTrackInfoManager getInstance() {
        return INSTANCE;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public void setLastTitle(final String paramLastTitle) {
        lastTitle = paramLastTitle;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public void setLastUrl(final String paramLastUrl) {
        lastUrl = paramLastUrl;
    }
}
