/*
 * Small view-animation helpers: a brief horizontal shake, and an endless spin about the view's
 * centre that stopAnimation cancels.
 */
package com.selviro.lib.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimUtil {

    public static void jitterView(View view) {
        // 创建属性动画，作用在View的translationX字段
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, View.TRANSLATION_X.getName(), 0f, 8f);
        shake.setDuration(300L);
        shake.setInterpolator(new CycleInterpolator(4));  // 当值为4时，视图将一直左右摇摆4次
        shake.start();
    }


    /**
     * turn is revolutions per second. The spin starts from 0° on each call, and a null view is
     * ignored.
     */
    public static void startRotateAnimation(View view, float turn) {
        if (view == null) {
            return;
        }
        //创建一个旋转动画
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true); //设置动画之后的状态， true保持动画结束状态，不还原 false，动画结束还原
        // Repeats forever, so the spin only ends through stopAnimation.
        animation.setRepeatCount(Animation.INFINITE); //旋转次数，此变量是可以重复执行，默认值是0
        animation.setInterpolator(new LinearInterpolator());  // 设置线性旋转
        // Float division gives the milliseconds per revolution, for example turn 2 gives 500 ms. A
        // turn of 0 gives Infinity, which the cast turns into Long.MAX_VALUE.
        animation.setDuration((long) (1000 / turn));
        view.startAnimation(animation);
    }

    /**
     * 旋转停止动画
     */
    public static void stopAnimation(View view) {
        if (view != null) {
            //清除旋转动画
            if (view.getAnimation() != null) {
                // Cancelling ends the infinite repeat that startRotateAnimation set up.
                view.getAnimation().cancel();
            }
        }
    }
}
