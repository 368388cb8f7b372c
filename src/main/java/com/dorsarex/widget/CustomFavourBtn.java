/*
 * A favourite toggle drawn through its background image. setState is the checked path: it does
 * nothing while disabled, refuses to turn on when FavorService reports the favourites full, plays
 * the favour animation when turning on and calls onFavourAnimationReset when turning off.
 * updateIcon only swaps the image and the flag, with no checks, animation or callback.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.FavorService;

public class CustomFavourBtn extends ImageButton
{
    public Context context = null;
    private Animation animation = null;
    private boolean favoured = false;
    boolean disabled = false;
    FavourAnimationCallback favourListener = null;

    public CustomFavourBtn(Context context)
    {
        this(context, null);
    }

    public CustomFavourBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        animation = AnimationUtils.loadAnimation(this.context, R.anim.anim_favour_out);
        animation.setAnimationListener(new FavourAnimationListener(this));
    }

    /**
     * Goes through setState, so the disabled flag, the full check and the animation all apply.
     */
    public void toggle()
    {
        setState(!favoured);
    }

    public void updateIcon(boolean isFavour)
    {
        this.favoured = isFavour;
        if (favoured)
            setBackgroundResource(R.drawable.favourite_icn);
        else
            setBackgroundResource(R.drawable.favourite_normal_icn);
    }

    public void setFavorBtnListener(FavourAnimationCallback l)
    {
        favourListener = l;
    }

    public void setState(boolean isFavour)
    {
        if (disabled)
            return;
        Logger.debug("CustomFavourBtn", "===========isFavour = " + isFavour);
        // 如果要设置成收藏状态，检查是否收藏已经满额了
        if (isFavour && FavorService.getInstance(null).checkFavorFull(context))
        {
            return;
        }
        this.favoured = isFavour;
        if (favoured)
        {
            setBackgroundResource(R.drawable.favourite_icn);
            // 如果被收藏，则执行收藏动画
            this.startAnimation(animation);
        }
        else
        {
            setBackgroundResource(R.drawable.favourite_normal_icn);
            if (favourListener != null)
            {
                favourListener.onFavourAnimationReset();
            }
        }
    }
}
