/*
 * Runs one Brightcove player with an IMA pre-roll, keeping all of its state in one shared object,
 * so each new setup replaces the previous item and views. initViews stores the overlay views and
 * wires the volume and play clicks, and setupVideoView binds a BaseVideoView, registers the ad and
 * player listeners and starts a catalog lookup. The found video is held in vid until play is
 * pressed, and then startVideoLoading adds and starts it. Both initViews and setupVideoView must
 * run before any click or player event, since those handlers use the stored views and context
 * through !!.
 */
package com.telrozo.core.ui.video

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.telrozo.core.SMApplicationCore
import com.telrozo.core.analytics.AnalyticsBuilder
import com.telrozo.core.data.response.SettingsResponse
import com.telrozo.core.data.types.NewsItemBody
import com.telrozo.core.util.audio.AudioFocusManager

import nba.live.R

import timber.log.Timber

object BrightcoveVideoUtil {
    /**
     * Only ever 0f (muted) or 100f, as written by setMute; the volume click reads it to pick the
     * toggle direction.
     */
    private var videoVolume = 100f
    /**
     * Assigned only in onVideo, and reading it earlier throws, which is why startVideoLoading
     * checks videoLoaded first.
     */
    lateinit var vid: Video
    /**
     * Reset to false on each setupVideoView and set to true only when the lookup for the current
     * item returns.
     */
    private var videoLoaded = false
    private var imageView: ImageView? = null
    private var progressView: View? = null
    private var volumeButton: ImageButton? = null
    private var videoPlayButton: ImageView? = null
    private var context: Context? = null
    private var baseVideoView: BaseVideoView? = null
    private var googleIMAComponent: GoogleIMAComponent? = null
    private var mediaController: BrightcoveMediaController? = null
    /**
     * The item from the latest setupVideoView; onVideo compares against it by reference to drop
     * results from earlier lookups.
     */
    var videoItem: NewsItemBody.BrightcoveVideo? = null
    var banner: SettingsResponse.Banner? = null

    @JvmStatic
    fun initViews(
        context: Context?,
        volumeButton: ImageButton?,
        imageView: ImageView?,
        progressView: View?,
        playButton: ImageView
    ) {
        BrightcoveVideoUtil.context = context
        BrightcoveVideoUtil.imageView = imageView
        BrightcoveVideoUtil.progressView = progressView
        BrightcoveVideoUtil.volumeButton = volumeButton
        BrightcoveVideoUtil.videoPlayButton = playButton

        // Example: at 100f, focus is released, setMute(true) sets 0f and the icon check then sees
        // 0f, showing the muted icon; from 0f the steps run the other way.
        volumeButton!!.setOnClickListener {
            if (videoVolume == 0f) {
                AudioFocusManager.requestAudioFocus(BrightcoveVideoUtil.context!!)
            } else {
                AudioFocusManager.releaseAudioFocus(BrightcoveVideoUtil.context!!)
            }
            setMute(videoVolume != 0f)
            setIcon(BrightcoveVideoUtil.volumeButton, videoVolume == 0f)
        }

        // baseVideoView is read when the click happens, so the play button starts whichever view
        // the latest setupVideoView bound.
        BrightcoveVideoUtil.videoPlayButton!!.setOnClickListener { startVideoLoading(baseVideoView) }
    }

    fun setIcon(volumeButton: ImageButton?, isMuted: Boolean) {
        volumeButton!!.setImageResource(if (isMuted) R.drawable.volume_off_24 else R.drawable.volume_up_24)
    }

    /**
     * The volume is sent to the player as a "setVolume" event, so it needs a bound baseVideoView.
     */
    fun setMute(mute: Boolean) {
        videoVolume = if (mute) 0f else 100f
        val properties: MutableMap<String, Any?> = HashMap()
        properties["volume"] = videoVolume
        baseVideoView!!.eventEmitter.emit("setVolume", properties)
    }

    @JvmStatic
    fun setupVideoView(
        ctx: Context,
        view: View?,
        bcyView: BaseVideoView?,
        feedItem: NewsItemBody.BrightcoveVideo,
        banner: SettingsResponse.Banner?
    ) {
        BrightcoveVideoUtil.banner = banner
        videoItem = feedItem
        videoLoaded = false
        baseVideoView = bcyView
        val eventEmitter = baseVideoView!!.eventEmitter
        mediaController = BrightcoveMediaController(baseVideoView, R.layout.video_media_controller)
        baseVideoView!!.setMediaController(mediaController)
        setupGoogleIMA(baseVideoView)
        // The account and policy key come from string resources, and lookup results are reported
        // through the same view's event emitter.
        val catalog = Catalog(eventEmitter, ctx.getString(R.string.brightcove_account),
                ctx.getString(R.string.brightcove_policy_key))
        catalog.findVideoByID(feedItem.brightcoveId, object : VideoListener() {
            override fun onVideo(video: Video) {
                // Keep the video until the play button is pressed.
                if (videoItem !== feedItem) return
                // The view is cleared and the video only stored, so nothing plays until
                // startVideoLoading adds vid.
                baseVideoView!!.clear()
                vid = video
                videoLoaded = true
            }

            override fun onError(error: String) {
                // On error videoLoaded stays false, so play clicks do nothing for this item.
                Timber.d("@44 Could not load video: $error")
            }
        })
    }

    /**
     * This requires vid from a successful findVideoByID. If play is pressed before onVideo runs,
     * or the lookup failed, nothing is started.
     */
    fun startVideoLoading(videoView: BaseVideoView?) {
        if (!videoLoaded) return
        videoView!!.add(vid)
        videoView.start()
        // The spinner shows and the volume button hides until setVideoViewVisible hides the
        // spinner on an ad start or error and didPlay shows the button again.
        progressView!!.visibility = View.VISIBLE
        volumeButton!!.visibility = View.GONE
    }

    /**
     * Called on ad start, ad error and failed ad play, it swaps the placeholder image and spinner
     * for the player.
     */
    fun setVideoViewVisible(baseVideoView: BaseVideoView?) {
        baseVideoView!!.visibility = View.VISIBLE
        imageView!!.visibility = View.GONE
        progressView!!.visibility = View.GONE
    }

    fun setupCuePoints(baseVideoView: BaseVideoView?, source: Source?) {
        val cuePointProperties: MutableMap<String, Any?> = HashMap()
        // set cue points
        val cuePoint = CuePoint(CuePoint.PositionType.BEFORE, "ad", cuePointProperties)
        val properties: MutableMap<String, Any> = HashMap()
        properties["cue_point"] = cuePoint
        baseVideoView!!.eventEmitter.emit("setCuePoint", properties)
    }

    fun setupGoogleIMA(baseVideoView: BaseVideoView?) {
        val factory = ImaSdkFactory.getInstance()
        val settings = factory.createImaSdkSettings()
        // IMA gets the app's advertising id as its publisher-provided id.
        settings.ppid = SMApplicationCore.getInstance().advertisingId
        val eventEmitter = baseVideoView!!.eventEmitter
        eventEmitter.on(
            "didSetSource"
        ) { event: Event -> setupCuePoints(baseVideoView, event.properties["source"] as Source?) }
        eventEmitter.on("adPaused") {
            Timber.d("@44 ---- AD PAUSED!!!!!")
        }
        eventEmitter.on("adResumed") {
            Timber.d("@44 ---- AD RESUMED!!!!!")
        }
        eventEmitter.on("adStarted") {
            setVideoViewVisible(baseVideoView)
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_impression)
        }
        // Each newly set video starts muted with the muted icon, whatever the volume was before.
        eventEmitter.on("didSetVideo") {
            setMute(true) // video is muted by default
            setIcon(volumeButton, true)
        }
        eventEmitter.on("adError") { setVideoViewVisible(baseVideoView) }
        eventEmitter.on(
            "adCompleted"
        ) { Timber.d("@44 ---- AD COMPLETED!!!!!") }
        eventEmitter.on("play") { Timber.d("@44 ---- PLAY!!!!!") }
        eventEmitter.on("didPlay") {
            Timber.d("@44 ---- DID PLAY!!!!!")
            volumeButton!!.visibility = View.VISIBLE
        }
        eventEmitter.on(
            "readyToPlay"
        ) { Timber.d("@44 ---- READY_TO_PLAY!!!!!") }
        eventEmitter.on("didFailToPlayAd") { event: Event ->
            setVideoViewVisible(baseVideoView)
            Timber.d("@44 ---- FAILED to play AD -- " + event.type)
        }
        eventEmitter.on("adsRequestForVideo") { event: Event ->
            event.properties["adsRequests"] = createAdsRequest(baseVideoView, googleIMAComponent, factory)
            eventEmitter.respond(event)
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_request)
            Timber.d("@44 ---- REQUEST FOR VIDEO!!!!!")
        }

        // Created after all listeners are registered, and this reference is what createAdsRequest
        // receives.
        googleIMAComponent = GoogleIMAComponent(baseVideoView, eventEmitter, true, settings)
    }

    fun createAdsRequest(
        videoView: BaseVideoView?,
        googleIMAComponent: GoogleIMAComponent?,
        factory: ImaSdkFactory
    ): ArrayList<AdsRequest> {
        // A single pre-roll request; its ad tag is only set for IMA banners.
        val requests: ArrayList<AdsRequest> = ArrayList(1)
        val request = factory.createAdsRequest()
        val videoSourceUrl = context!!.getString(R.string.video_pre_roll)

        if (isIma()) {
            if (videoItem != null) {
                // TextUtils.isEmpty treats null and "" alike, so the item's overrideAdURL wins
                // only when it has text; otherwise the banner's ads URL is used.
                val adURL: String? =
                    if (TextUtils.isEmpty(videoItem!!.overrideAdURL)) banner!!.adsParams.url
                    else videoItem!!.overrideAdURL
                request.adTagUrl = adURL
            }
        }
        requests.add(request)
        return requests
    }

    /**
     * True only when both banner and videoItem are set and the item asks for a pre-roll.
     */
    fun hasPreroll(): Boolean {
        return if (banner != null && videoItem != null) videoItem!!.isPrerollAd else false
    }

    /**
     * This needs a pre-roll and a banner service exactly equal to "ima", with the comparison
     * case-sensitive.
     */
    fun isIma(): Boolean {
        return if (hasPreroll()) {
            banner!!.service == "ima"
        } else false
    }
}
