/*
 * Video callback with an empty handler, registered by AdHelper.populateNativeAdView.
 */
package app.ads;

import ub.s_2;

public final class EmptyVideoCallback extends s_2.a_2
{
  @Override
  public void a()
  {
  }
}
