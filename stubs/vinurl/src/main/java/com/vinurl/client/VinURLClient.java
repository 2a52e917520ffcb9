// Stand-in for VinURL's client class: its config.
package com.vinurl.client;

public class VinURLClient {
    public static final Config CONFIG = new Config();

    public static class Config {
        private boolean downloadEnabled = true;

        public boolean DownloadEnabled() {
            return downloadEnabled;
        }

        public void DownloadEnabled(boolean downloadEnabled) {
            this.downloadEnabled = downloadEnabled;
        }
    }
}
