/*
 * Shows a PlayerController's video inside an inner container whose onMeasure resizes it through
 * fitToAspectRatio, using the aspect ratio, scaling mode and hidden flag. initSurface lazily puts
 * a SurfaceView or TextureView, chosen by surfaceType, at index 0 of that container, and
 * releaseSurface removes it, so a new type applies only after a release and another initSurface.
 * setPlayerController unwires any previous controller, then gives the new one this view, a
 * listener, the analytics flag, the plugin views built at construction and any existing surface.
 */
package com.branovex.android.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;
import com.branovex.sdk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * An Android view for displaying a {@link PlayerController}.
 */
public class PlayerView extends FrameLayout implements PlayerHost {

    /**
     * Null until setPlayerController or the lazy getPlayerController sets it.
     */
    protected PlayerController playerController;

    /**
     * The surface used for video output. Either a {@link TextureView} or a {@link SurfaceView}.
     */
    protected View renderView;

    /**
     * Assigned only by createSurfaceView; releaseSurface detaches, releases and clears it.
     */
    protected Surface surface;
    /**
     * Starts invisible and becomes visible on the first measure pass with a nonzero aspect ratio.
     */
    protected FrameLayout videoContainer;

    private PlayerLifecycle lifecycleDelegate;

    /**
     * 0 means unknown: fitToAspectRatio then keeps the measured size and the container stays
     * invisible.
     */
    private float aspectRatio;
    /**
     * In fitToAspectRatio, 1 enlarges the fitted size until it overflows the view, 2 keeps the
     * measured size, and 0 or any other value fits the video inside.
     */
    private int scalingMode = 0;

    /**
     * 0 selects a SurfaceView and 1 a TextureView. The XML attribute is not range-checked, so
     * attachVideoView treats any value other than 1 as a SurfaceView.
     */
    private int surfaceType = 0;
    private ViewComponentRegistry featureRegistry;
    /**
     * Plugin views collected at construction in comparator order; every controller set later gets
     * them registered by id, but they are never added to the layout here.
     */
    private List<View> pendingViews;

    /**
     * Set only by the four-argument constructor and passed to each controller through
     * setAnalyticsDisabled.
     */
    private boolean secureDisabled;

    private boolean surfaceHidden;

    /**
     * Added to each controller set on this view and removed from the one being replaced; the
     * callbacks below are kept as fields so releaseSurface can remove the same instances.
     */
    private final PlaybackEventAdapter playerListener = new AspectRatioListener(this);

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolderCallback(this);

    private TextureView.SurfaceTextureListener textureListener = new SurfaceTextureCallback(this);

    public PlayerView(Context context) {
        this(context, null, 0);
    }

    /**
     * Puts the view beneath any other container children and takes its holder's Surface at once.
     * The secure flag is touched only outside edit mode, on API 17 and above.
     */
    private void createSurfaceView() {
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoContainer.addView(surfaceView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // put SECURE flag on view only if not in debug mode
                if (!PlayerSDK.debugMode) {
                    surfaceView.setSecure(true);
                } else {
                    surfaceView.setSecure(false);
                }
            }
        }
        this.renderView = surfaceView;
        surface = surfaceView.getHolder().getSurface();
    }

    private void createTextureView() {
        TextureView textureView = new TextureView(this.getContext(), null);
        textureView.setSurfaceTextureListener(textureListener);
        videoContainer.addView(textureView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.renderView = textureView;

    }

    /**
     * Rebuilds pendingViews from scratch, appending each registry component's views in the order
     * given by PlayerViewQualityComparator.
     */
    private void loadViewFeatures() {
        ensureFeatureRegistry();
        pendingViews = new LinkedList<>();
        List<PlayerViewPlugin.ViewComponent> viewComponents = new ArrayList<>(featureRegistry.getComponents().values());
        Collections.sort(viewComponents, new PlayerViewQualityComparator(this));
        for (PlayerViewPlugin.ViewComponent viewComponent : viewComponents) {
            Collection<? extends View> views = viewComponent.createViews(this);
            pendingViews.addAll(views);
        }
    }

    /**
     * @param aspectRatio The new aspect ratio of the video.
     */
    final void setAspectRatio(float aspectRatio) {
        // Uses an exact float comparison, so layout is requested only on a real change and only
        // when a render view exists.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            if (renderView != null) {
                renderView.requestLayout();
            }
        }
    }

    /**
     * Set visibility of the surface view
     *
     * @param visible Surface Visibility
     */
    public void setSurfaceVisibility(boolean visible) {
        this.surfaceHidden = !visible;

        if (renderView != null) {
            renderView.requestLayout();
        }
    }

    /**
     * Releases the surface.
     */
    @Override
    public void releaseSurface() {
        if (renderView != null) {
            // The controller is detached before the surface is released, so it is not left holding
            // a released surface.
            if (surface != null) {
                if (playerController != null) {
                    playerController.setSurface((Surface) null);
                }
                surface.release();
                surface = null;
            }
            // Callbacks are removed before the view leaves the container, so its teardown does not
            // call back into this host.
            if (renderView instanceof SurfaceView) {
                ((SurfaceView) renderView).getHolder().removeCallback(surfaceCallback);
            } else if (renderView instanceof TextureView) {
                ((TextureView) renderView).setSurfaceTextureListener(null);
            }

            videoContainer.removeView(renderView);
            // Clearing renderView lets the next initSurface build a fresh view of the current
            // surfaceType.
            renderView = null;
        }
    }

    /**
     * Get the current player controller
     */
    @Override
    public PlayerController getCurrentController() {
        return playerController;
    }

    void ensureFeatureRegistry() {
        if (featureRegistry == null) {
            featureRegistry = ViewComponentRegistry.createRegistry();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While an ad plays, this view takes focus first, and the event is still dispatched
        // normally afterwards.
        if (playerController != null) {
            if (playerController.getExoPlayer() != null && playerController.getExoPlayer().isPlayingAd()) {
                requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    protected void attachVideoView() {

        // An existing render view is kept, even if surfaceType has changed since it was created.
        if (renderView != null) {
            return;
        }

        // Surface type 1 uses a TextureView, anything else a SurfaceView
        if (surfaceType == 1) {
            createTextureView();
        } else {
            createSurfaceView();
        }
    }

    public PlayerLifecycle getLifecycleDelegate() {
        if (this.lifecycleDelegate == null) {
            this.lifecycleDelegate = new PlayerLifecycle(this);
        }
        return this.lifecycleDelegate;
    }

    @Override
    public PlayerController getPlayerController() {
        // The first call creates a controller and wires it through setPlayerController, which
        // registers the listener, plugin views and surface.
        if (playerController == null) {
            setPlayerController(new PlayerController(getContext()));
        }
        return playerController;
    }

    @Override
    public int getScalingMode() {
        return scalingMode;
    }

    public ViewGroup getVideoView() {
        return videoContainer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        }
    }

    @Override
    public void setPlayerController(PlayerController playerController) {
        // Teardown runs only when a different controller is already set; passing null unwires the
        // old one and leaves the field null.
        if (this.playerController != null && playerController != this.playerController) {
            this.playerController.removePlayerListener(playerListener);
            this.playerController.setPlayerView(null);
            this.playerController.setSurface((Surface) null);
            this.playerController.clearViewRegistry();

        }
        this.playerController = playerController;
        if (playerController != null) {
            playerController.setPlayerView(this);
            playerController.addPlayerListener(playerListener);
            playerController.setAnalyticsDisabled(secureDisabled);

            // registering the views created by the view components
            for (View view : pendingViews) {
                playerController.registerView(view.getId(), view);
            }

            // A surface that already exists is handed over at once; otherwise this call gives the
            // controller none.
            if (surface != null) {
                playerController.setSurface(surface);
            }
        }
    }

    /**
     * Sets the scaling mode and requests a new layout of the render view.
     */
    @Override
    public void setScalingMode(int mode) {
        // There is no range check, so values other than 1 and 2 behave like 0 in fitToAspectRatio.
        if (this.scalingMode != mode) {
            this.scalingMode = mode;
            if (renderView != null) {
                renderView.requestLayout();
            }
        }
    }

    /**
     * Set the surface type used by the player: 0 for a {@link SurfaceView}, 1 for a {@link TextureView}.
     */
    public void setSurfaceType(int surfaceType) {
        // Only the stored value changes; an existing render view keeps its type until it is
        // released and rebuilt.
        if (surfaceType != 0 && surfaceType != 1) {
            throw new IllegalArgumentException(surfaceType + " is not a valid surface type!");
        }
        this.surfaceType = surfaceType;
    }

    @Override
    public void setVisible(boolean visible) {
        this.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, boolean insecure) {
        this(context, attrs, defStyleAttr);
        secureDisabled = insecure;
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PlayerView,
                0, 0);

        try {
            // Falls back to 0 (SurfaceView) when the attribute is absent, and the TypedArray is
            // recycled even if reading fails.
            surfaceType = a.getInt(R.styleable.PlayerView_surface, 0);
        } finally {
            a.recycle();
        }
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        readStyledAttributes(context, attrs);
        // Create the video container
        videoContainer = new FrameLayout(context, null, 0) {

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measures normally first, then measures again with both sides forced EXACTLY
                // whenever fitToAspectRatio returns a different size.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                final int measuredWidth = getMeasuredWidth();
                final int measuredHeight = getMeasuredHeight();
                // Now in relation to the available space
                Pair<Integer, Integer> fittedSize = fitToAspectRatio(measuredWidth, measuredHeight);
                if (measuredWidth != fittedSize.first || measuredHeight != fittedSize.second) {
                    // We need to resize
                    super.onMeasure(MeasureSpec.makeMeasureSpec(fittedSize.first, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fittedSize.second, MeasureSpec.EXACTLY));
                }

                // Now adjust the visibility of the root video container so that we don't see so much space if we had none
                if (aspectRatio != 0) {
                    if (videoContainer.getVisibility() == INVISIBLE) {
                        videoContainer.setVisibility(VISIBLE);
                    }
                }
            }
        };

        // Hide the container until we have an aspect ratio
        videoContainer.setVisibility(INVISIBLE);
        addView(videoContainer, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        if (!isInEditMode()) {
            // In edit mode no plugin views are built.
            loadViewFeatures();
        }

    }


    public Pair<Integer, Integer> fitToAspectRatio(int measuredWidth, int measuredHeight) {
        if (this.surfaceHidden) {
            return new Pair<>(0, 0);
        }

        // Scaling mode 2 keeps the measured size
        if (aspectRatio == 0 || scalingMode == 2) {
            return new Pair<>(measuredWidth, measuredHeight);
        }

        float viewRatio = (float) measuredWidth / (float) measuredHeight;
        float ratioDiff = aspectRatio / viewRatio - 1;

        // Check if the deviation is less than one percent
        if (Math.abs(ratioDiff) <= 0.01f) {
            return new Pair<>(measuredWidth, measuredHeight);
        }

        int width;
        int height;
        // A positive ratioDiff means the video is wider than the view: the width is kept and the
        // height is shrunk. For example, 1000 by 1000 at aspect 2 gives ratioDiff 1 and a size of
        // 1000 by 500, and ratioDiff is then recomputed as 1000 / 500 - 1 = 1.
        if (ratioDiff > 0) {
            // Means the height is higher than the possible size
            height = (int) ((float) measuredWidth / aspectRatio);
            ratioDiff = (float) measuredHeight / (float) height - 1;
            width = measuredWidth;
        } else {
            // Here the video is narrower than the view: the height is kept and the width is
            // shrunk. For example, 1600 by 900 at aspect 4/3 gives 1200 by 900, and ratioDiff
            // becomes 1600 / 1200 - 1 = 1/3.
            height = measuredHeight;
            width = (int) (aspectRatio * measuredHeight);
            ratioDiff = (float) measuredWidth / (float) width - 1;
        }
        // Mode 1 multiplies both sides by 1 + ratioDiff, so the short side fills the view and the
        // other overflows: 1000 by 500 becomes 2000 by 1000, and 1200 by 900 becomes 1600 by 1200.
        if (scalingMode == 1) {
            // Extend the ratio outside of the screen
            width = (int) (width + width * ratioDiff);
            height = (int) (height + height * ratioDiff);
        }

        return new Pair<>(width, height);
    }

    @Override
    public void initSurface() {
        attachVideoView();
    }

    @Override
    public ViewGroup getRootView() {
        // Returns this view itself, in place of View.getRootView's usual top of the view
        // hierarchy.
        return this;
    }
}
