/*
 * Initialization listener that ignores the status; AdHelper.loadBannerAd passes it to pna.c().a.
 */
package app.ads;

import Ab.b_2;
import Ab.c_2;

public final class EmptyInitListener implements c_2
{
    @Override
    public void a(b_2 status)
    {
    }
}
