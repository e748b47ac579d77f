/*
 * Plays an animation once inside a scene2d Image. act moves the drawable's frame forward until the
 * animation is finished, then keeps it on frame 0. stateTime only ever increases, so each instance
 * plays its animation a single time.
 */
package com.alvalix.mg.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image that plays its Animation once and then keeps showing frame 0.
 */
public class EmojiAnimator extends Image {
    protected Animation<TextureRegion> animation = null;
    private float stateTime = 0;

    public EmojiAnimator(Animation<TextureRegion> animation) {
        // Building the Image from a TextureRegion gives it a TextureRegionDrawable, which the
        // casts in act rely on.
        super(animation.getKeyFrame(0));
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        // stateTime is advanced inside the getKeyFrame call, so the frame shown is the one for the
        // new time.
        if (animation.isAnimationFinished(stateTime) == false) {
            ((TextureRegionDrawable) this.getDrawable()).setRegion(animation.getKeyFrame(stateTime += delta, false));
        } else {
            ((TextureRegionDrawable) this.getDrawable()).setRegion(animation.getKeyFrame(0));
        }
        super.act(delta);
    }
}
