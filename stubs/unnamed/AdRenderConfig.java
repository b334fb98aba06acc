// Stand-in for the ad SDK's render settings of an ad.
package unnamed;

public final class AdRenderConfig {
    public boolean renderInBrowser;

    public void setRenderInBrowser(boolean renderInBrowser) {
        this.renderInBrowser = renderInBrowser;
    }
}
