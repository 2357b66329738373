/*
 * Ad listener whose callbacks, including the failure callback, all do nothing;
 * AdHelper.loadNativeAd attaches it so that load events need no handling.
 */
package app.ads;

import ub.c_2;

public final class EmptyAdListener extends c_2
{
    @Override
    public void F()
    {
    }

    @Override
    public void G()
    {
    }

    @Override
    public void H()
    {
    }

    @Override
    public void I()
    {
    }

    @Override
    public void J()
    {
    }

    @Override
    public void K()
    {
    }

    @Override
    public void b(int errorCode)
    {
    }
}
