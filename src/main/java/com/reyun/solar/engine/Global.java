/*
 * A process-wide singleton, created eagerly, that hands out one shared Logger and carries a
 * RemoteConfig that any thread may replace. Because the field is volatile, a set becomes visible
 * to the next get on another thread.
 */
package com.reyun.solar.engine;

/**
 * The tracker's shared state: its logger and the remote config, which stays null until one is
 * set.
 */
public final class Global {

    private static final Global INSTANCE = new Global();

    private final Logger logger = new Logger();

    private volatile RemoteConfig remoteConfig;

    private Global() {
    }

    public static Global getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(final RemoteConfig paramRemoteConfig) {
        remoteConfig = paramRemoteConfig;
    }
}
