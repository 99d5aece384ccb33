/*
 * Shows a photo inside a chosen film frame and lets the user pick a frame, a pattern and a filter
 * for it. All editing state lives in one FilmData object, which is saved under "DATA" and read
 * back in onCreate. setImageUri resets that state and records a pending URI. onResume then calls
 * loadPendingImage, which loads the URI in the background. When nothing is pending and a layout is
 * due, decodeImage either reuses a known image size or decodes the image, and layoutFrame then
 * sizes the frame, image area and photo before refreshPhoto draws the bitmap with the selected
 * filter. data.isLoading blocks back navigation, new URIs and new loads while set.
 */
package com.welsavex.film

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.textview.MaterialTextView
import com.welsavex.base.ActivityMainBinding
import com.welsavex.base.AlertDialogBuilder
import com.welsavex.base.AppHolder
import com.welsavex.base.AppSchedulers
import com.welsavex.base.AppState
import com.welsavex.base.AppUtils
import com.welsavex.base.BaseActivity
import com.welsavex.base.BitmapUtils
import com.welsavex.base.ClickAction
import com.welsavex.base.ColorUtils
import com.welsavex.base.DecodeTask
import com.welsavex.base.DisposableStates
import com.welsavex.base.EffectType
import com.welsavex.base.FatalErrors
import com.welsavex.base.ExportDialogListener
import com.welsavex.base.FilmData
import com.welsavex.base.FilterCache
import com.welsavex.base.FilterItem
import com.welsavex.base.FrameType
import com.welsavex.base.ImageTarget
import com.welsavex.base.InsetsCompat
import com.welsavex.base.InsetsHandler
import com.welsavex.base.InsetsListener
import com.welsavex.base.InsetsState
import com.welsavex.base.IntentUtils
import com.welsavex.base.ItemAdapter
import com.welsavex.base.ItemBinder
import com.welsavex.base.LayoutListener
import com.welsavex.base.LifecycleEvent
import com.welsavex.base.Logger
import com.welsavex.base.MainThreadObserver
import com.welsavex.base.OnItemClickListener
import com.welsavex.base.PatternItem
import com.welsavex.base.PickerHandler
import com.welsavex.base.ResultCallback
import com.welsavex.base.ResumeObserver
import com.welsavex.base.ScheduledObservable
import com.welsavex.base.ScheduledSubscription
import com.welsavex.base.Schedulers
import com.welsavex.base.ScopedObserver
import com.welsavex.base.SourceObservable
import com.welsavex.base.SpacingDecoration
import com.welsavex.base.SpecItemAdapterDelegate
import com.welsavex.base.StreamFunction
import com.welsavex.base.StreamOperator
import com.welsavex.base.SubscribeRunnable
import com.welsavex.base.UpstreamObserver
import com.welsavex.base.UriLoadObserver
import com.welsavex.base.UriSource
import com.welsavex.base.ViewFinder
import com.welsavex.base.WrappedObservable
import com.welsavex.base.dp
import com.welsavex.base.util.CenterLayoutManager
import com.welsavex.film.retrophotoframe.vintagephoto.R
import com.welsavex.film.view.ImageFrameLayout
import java.util.Objects
import kotlin.math.abs

/**
 * Acts as the click listener for filter items, so the filter list's ItemBinder calls onItemClick
 * on this activity.
 */
class MainActivity : BaseActivity(), OnItemClickListener<FilterItem> {

    /**
     * Holds all editing state, and frameLayout shares this same instance. onCreate sets it before
     * any other method reads it.
     */
    lateinit var data: FilmData
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bgColor = ColorUtils.getColor(this, R.color.MainActivityBgColor)
        window.setBackgroundDrawable(ColorDrawable(bgColor))
        // Uses the restored state if the bundle has one, otherwise a fresh FilmData.
        data = savedInstanceState?.let { IntentUtils.getParcelable(it, "DATA", FilmData::class.java) }
            ?: FilmData()
        // Every filter item is pointed at the current photo URI again, including after a restore.
        data.filters.forEach { item ->
            item.imageUri = data.photoUri
        }
        // Forced true so that loadPendingImage, called from onResume, goes on to decodeImage when
        // no URI is pending.
        data.needsLayout = true

        val uri = IntentUtils.getImageUri(intent)
        // When the launching intent carries an image, a dialog lists one entry per FrameType in
        // entries order. ExportDialogListener gets the same frameTypes array, so an item's index
        // matches its frame type.
        if (uri != null) {
            val frameTypes = FrameType.entries.toTypedArray()
            val textArray = frameTypes.map {
                AppHolder.getApp().getString(it.textResId)
            }.toTypedArray<CharSequence>()
            AlertDialogBuilder(this).apply {
                params.items = textArray
                params.onClickListener = ExportDialogListener(this@MainActivity, frameTypes, uri)
            }.create().show()
        }

        // Binds the views of main_activity, failing on the first missing one
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)
        // Always holds the ID being looked up right now, so the exception below names the first
        // view that was not found.
        var missingId = R.id.action_btn
        binding = run {
            val actionBtn = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.action_btn)
            if (actionBtn != null) {
                missingId = R.id.divider_view
                if (ViewFinder.findChildViewById<View>(view, R.id.divider_view) != null) {
                    missingId = R.id.export_btn
                    val exportBtn = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.export_btn)
                    if (exportBtn != null) {
                        missingId = R.id.filter_rv
                        val filterRv = ViewFinder.findChildViewById<RecyclerView>(view, R.id.filter_rv)
                        if (filterRv != null) {
                            missingId = R.id.frame_layout
                            val frameLayout = ViewFinder.findChildViewById<ImageFrameLayout>(view, R.id.frame_layout)
                            if (frameLayout != null) {
                                missingId = R.id.list_rv
                                val listRv = ViewFinder.findChildViewById<RecyclerView>(view, R.id.list_rv)
                                if (listRv != null) {
                                    missingId = R.id.panel_layout
                                    val panelLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.panel_layout)
                                    if (panelLayout != null) {
                                        missingId = R.id.pattern_rv
                                        val patternRv = ViewFinder.findChildViewById<RecyclerView>(view, R.id.pattern_rv)
                                        if (patternRv != null) {
                                            missingId = R.id.photo_iv
                                            val photoIv = ViewFinder.findChildViewById<AppCompatImageView>(view, R.id.photo_iv)
                                            if (photoIv != null) {
                                                // The root must be a ConstraintLayout, otherwise
                                                // this cast throws ClassCastException.
                                                return@run ActivityMainBinding(
                                                    view as ConstraintLayout, actionBtn, exportBtn, filterRv,
                                                    frameLayout, listRv, panelLayout, patternRv, photoIv
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        binding.apply {
            setContentView(this.root)
            // The frame view reads the same FilmData object the activity changes, so layout values
            // written in layoutFrame are visible to it.
            frameLayout.filmData = this@MainActivity.data
            // The codes 0 and 1 tell the action and export buttons apart. Each button has its own
            // debounce ClickAction.
            actionBtn.setOnClickListener(ClickAction(ClickAction(), this@MainActivity, 0))
            exportBtn.setOnClickListener(ClickAction(ClickAction(), this@MainActivity, 1))

            // The frame list shows every FrameType entry in a vertical list, and each row is bound
            // by SpecItemAdapterDelegate with this activity.
            FrameType.entries.toMutableList().let { frames ->
                listRv.adapter = ItemAdapter(frames).apply {
                    register(FrameType::class.java, SpecItemAdapterDelegate(this@MainActivity))
                }
                listRv.layoutManager = LinearLayoutManager(RecyclerView.VERTICAL)
                listRv.addItemDecoration(SpacingDecoration(20.dp, 24.dp, 24.dp))
            }

            // The adapter is backed by data.patterns itself, and PickerHandler rather than this
            // activity handles the clicks.
            val patternAdapter = ItemAdapter(this@MainActivity.data.patterns).apply {
                register(PatternItem::class.java, ItemBinder(PickerHandler(this@MainActivity), 1))
            }
            patternRv.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
            patternRv.addItemDecoration(SpacingDecoration(16.dp, 16.dp, 16.dp))
            patternRv.adapter = patternAdapter

            // The adapter is backed by data.filters itself, so the isSelected changes made in
            // onItemClick appear after notifyDataSetChanged.
            val list = this@MainActivity.data.filters
            val filterAdapter = ItemAdapter(list).apply {
                register(FilterItem::class.java, ItemBinder(this@MainActivity, 0))
            }
            filterRv.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
            filterRv.addItemDecoration(SpacingDecoration(10.dp, 16.dp, 16.dp))
            filterRv.setHasFixedSize(true)
            filterRv.adapter = filterAdapter

            // The editing panel starts visible only when a photo URI is already set, for example
            // after a restore.
            setPanelVisible(this@MainActivity.data.photoUri != null)

            root.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(root, this@MainActivity))

            // Draws edge to edge and pads the frame list with the window insets
            val insetsHandler = InsetsHandler(this@MainActivity)
            val decorView = window.decorView
            // Read once, before any insets listener runs, and passed to InsetsListener together
            // with the list.
            val paddingBottom = listRv.paddingBottom
            val insetsState = InsetsState()
            AppUtils.setLightStatusBar(window, false)
            InsetsCompat.setOnApplyWindowInsetsListener(
                decorView,
                InsetsListener(decorView, insetsState, root, listRv, paddingBottom, insetsHandler)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        loadPendingImage()
        // Three states: null on the first resume is turned into true with no prompt, false skips,
        // and only true runs the stream below.
        val showPrompt = AppState.showPromptOnResume
        if (showPrompt == null) {
            AppState.showPromptOnResume = true
            return
        }
        if (!showPrompt) {
            return
        }
        val timerScheduler = AppSchedulers.mainThread()
        val source = StreamOperator(
            WrappedObservable(SourceObservable(timerScheduler), StreamFunction(5), 1),
            25,
            StreamFunction(6)
        )
        val io = Schedulers.IO
        // Throws NullPointerException at once if the io scheduler is null.
        Objects.requireNonNull(io, "scheduler is null")
        val mainThread = AppSchedulers.mainThread()
        // The scope ends at ON_PAUSE, so the stream does not outlive the visible, resumed
        // activity.
        val scope = AppUtils.autoDisposable(StreamOperator.scopeOf(this, LifecycleEvent.ON_PAUSE)).scope
        val observer = ResumeObserver(this)
        // Subscribes on the io scheduler and observes on the main thread until the activity pauses
        try {
            val mainObserver = MainThreadObserver(ScopedObserver(scope, observer), mainThread)
            val upstream = UpstreamObserver(mainObserver)
            // The observer gets its upstream before any work is scheduled, so it can be disposed
            // even before the task starts.
            mainObserver.onSubscribe(upstream)
            val disposable = upstream.disposable
            // The handle of the scheduled task is stored in upstream.disposable.
            DisposableStates.replace(disposable, io.scheduleDirect(SubscribeRunnable(16, upstream, source, false)))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            throw NullPointerException("subscribeActual failed").apply { initCause(e) }
        }
    }

    override fun onBackPressed() {
        // While a load is running, back presses are ignored.
        if (data.isLoading) {
            return
        }
        // With a photo shown, back returns to the frame list. Only with no photo does it leave the
        // activity.
        if (data.photoUri != null) {
            clearPhoto()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads, so the whole FilmData survives recreation.
        outState.putParcelable("DATA", data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 1 with RESULT_OK. A missing intent or a null data URI is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            data.data?.let { uri ->
                setImageUri(uri)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only records the URI. The load itself starts in loadPendingImage, which onResume calls.
        IntentUtils.getImageUri(intent)?.let { setImageUri(it) }
    }

    /**
     * Order matters: a pending URI is handled first, and a layout pass runs only when no URI was
     * pending.
     */
    fun loadPendingImage() {
        if (data.isLoading) {
            return
        }
        if (data.hasPendingUri) {
            // Cleared before loading so that a later resume does not start the same load again.
            data.hasPendingUri = false
            val uri = data.pendingUri
            if (uri != null) {
                val source = SourceObservable(UriSource(0, uri))
                val io = Schedulers.IO
                Objects.requireNonNull(io, "scheduler is null")
                val mainThread = AppSchedulers.mainThread()
                // Unlike the prompt stream, this load is kept across pauses and disposed only at
                // ON_DESTROY.
                val scope = AppUtils.autoDisposable(StreamOperator.scopeOf(this, LifecycleEvent.ON_DESTROY)).scope
                val observer = UriLoadObserver(this)
                // Subscribes on the io scheduler and observes on the main thread until the activity is destroyed
                try {
                    val mainObserver = MainThreadObserver(ScopedObserver(scope, observer), mainThread)
                    val subscription = ScheduledSubscription(mainObserver, source)
                    mainObserver.onSubscribe(subscription)
                    val disposable = io.scheduleDirect(subscription)
                    DisposableStates.replace(subscription.disposable, disposable)
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    FatalErrors.throwIfFatal(e)
                    throw NullPointerException("subscribeActual failed").apply { initCause(e) }
                }
                return
            }
            // A pending flag with a null URI only logs. No layout runs in this case.
            Logger.tree.log()
            return
        }
        if (data.needsLayout) {
            decodeImage()
        }
    }

    /**
     * Without a photo URI or a measured view size there is nothing to lay out, so the loading flag
     * is cleared and the method returns.
     */
    fun decodeImage() {
        val uri = data.photoUri ?: let {
            data.isLoading = false
            return@decodeImage
        }
        val viewSize = data.viewSize ?: let {
            data.isLoading = false
            return@decodeImage
        }
        val imageSize = data.imageSize
        // A known image size skips decoding, and the layout is computed straight away.
        if (imageSize != null) {
            layoutFrame(viewSize = viewSize, imageSize = imageSize)
            return
        }
        // DecodeTask runs with the io scheduler and its result is delivered through the
        // main-thread scheduler. ResultCallback receives the view size along with the result.
        val source = SourceObservable(DecodeTask(this, uri, viewSize))
        val io = Schedulers.IO
        Objects.requireNonNull(io, "scheduler is null")
        val subscribeOn = ScheduledObservable(source, io, 1)
        val observeOn = ScheduledObservable(subscribeOn, AppSchedulers.mainThread(), 0)
        val converter = AppUtils.autoDisposable(StreamOperator.scopeOf(this, LifecycleEvent.ON_DESTROY))
        val callback = ResultCallback(this@MainActivity, viewSize)
        WrappedObservable(observeOn, converter.scope, 0).subscribe(callback)
    }

    override fun onItemClick(item: FilterItem) {
        // Tapping the selected filter again falls back to the first filter, and first() throws
        // NoSuchElementException if the list is empty.
        if (data.selectedFilter == item) {
            item.isSelected = false
            data.selectedFilter = data.filters.first().apply { isSelected = true }
            binding.filterRv.adapter?.notifyDataSetChanged()
            refreshPhoto()
        } else {
            data.filters.forEach { i ->
                i.isSelected = false
            }
            item.isSelected = true
            val effect = item.progress
            (item.filterCache ?: item.createFilter()?.let { filter ->
                FilterCache(filter).also { item.filterCache = it }
            })?.apply {
                // Only the value passed to the adjuster is scaled, and item.progress is left
                // unchanged. For example, a progress of 80 becomes 60 for VIGNETTE and 24 for
                // PIXELATION. toInt truncates, so 55 becomes 16 for PIXELATION.
                val progress = if (EffectType.VIGNETTE == item.type) {
                    (effect * 0.75f).toInt()
                } else if (EffectType.PIXELATION == item.type) {
                    (effect * 0.3f).toInt()
                } else {
                    effect
                }
                adjuster?.adjust(progress)
            }
            data.selectedFilter = item
            binding.filterRv.adapter?.notifyDataSetChanged()
            // Scrolls to the index of the tapped item in the same list that backs the adapter.
            binding.filterRv.smoothScrollToPosition(data.filters.indexOf(item))
            refreshPhoto()
        }
    }

    fun setPanelVisible(visible: Boolean) {
        // The frame list and the editing views are never shown together. Hidden editing views are
        // INVISIBLE, so they keep their layout space, while the hidden list is GONE.
        if (visible) {
            binding.listRv.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
            binding.panelLayout.visibility = View.VISIBLE

            binding.actionBtn.setText(android.R.string.cancel)
        } else {
            binding.listRv.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.INVISIBLE
            binding.panelLayout.visibility = View.INVISIBLE

            binding.actionBtn.setText(R.string.vv_settings)
        }
    }

    fun layoutFrame(viewSize: Size, imageSize: Size) {
        setPanelVisible(true)

        val frameType = data.frameType
        val frameWidth: Float
        val frameHeight: Float
        // A view taller than the frame ratio limits the frame by width, otherwise by height. For
        // example, a 1080x1920 view with frameAspectRatio 1.25 gives 1920/1080 = 1.78 > 1.25, so
        // the frame is 1080x1350.
        if (viewSize.height.toFloat() / viewSize.width > frameType.frameAspectRatio) {
            frameWidth = viewSize.width.toFloat()
            frameHeight = frameType.frameAspectRatio * viewSize.width.toFloat()
        } else {
            frameHeight = viewSize.height.toFloat()
            frameWidth = viewSize.height / frameType.frameAspectRatio
        }
        data.frameWidth = frameWidth.toInt()
        data.frameHeight = frameHeight.toInt()

        // The image area takes frameType.scale of the frame width. For example, a scale of 0.9 on
        // 1080 gives 972, and with imageAspectRatio 1.0 the area is 972x972.
        val areaWidth = frameType.scale * frameWidth
        val areaHeight = frameType.imageAspectRatio * areaWidth
        data.imageAreaWidth = areaWidth.toInt()
        data.imageAreaHeight = areaHeight.toInt()

        val photoWidth: Float
        val photoHeight: Float
        val photoRatio = imageSize.height.toFloat() / imageSize.width
        // The photo is scaled to cover the area: one side matches it and the other is at least as
        // long. For example, a 3000x4000 image has ratio 1.333 > 1.0, so it becomes 972x1296.
        if (photoRatio > frameType.imageAspectRatio) {
            photoHeight = photoRatio * areaWidth
            photoWidth = areaWidth
        } else {
            photoWidth = areaHeight / photoRatio
            photoHeight = areaHeight
        }
        data.photoWidth = photoWidth.toInt()
        data.photoHeight = photoHeight.toInt()

        // With the numbers above the side margin is (1080 - 972) / 2 = 54, and a marginRatio of
        // 1.5 gives a top margin of 81.
        data.horizontalMargin = ((frameWidth - areaWidth) / 2f).toInt()
        data.topMargin = (frameType.marginRatio * data.horizontalMargin).toInt()
        // The overflow beyond the area, minus the margin, negated. With the numbers above, minLeft
        // is -(0 - 54) = 54 and minTop is -(324 - 81) = -243.
        data.minLeft = -(abs((photoWidth - areaWidth).toInt()) - data.horizontalMargin)
        data.minTop = -(abs((photoHeight - areaHeight).toInt()) - data.topMargin)

        Logger.tree.log()

        // The frame view must sit in a ConstraintLayout and the photo in a FrameLayout, otherwise
        // these casts throw ClassCastException.
        binding.frameLayout.layoutParams = (binding.frameLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = frameWidth.toInt()
            height = frameHeight.toInt()
        }
        binding.photoIv.layoutParams = (binding.photoIv.layoutParams as FrameLayout.LayoutParams).apply {
            width = photoWidth.toInt()
            height = photoHeight.toInt()
            // The factor areaWidth - photoWidth is zero or negative. An offset of 0 aligns
            // the photo with the area edge, and 1 shifts it by the whole overflow. For example,
            // 0.5 with a 324 overflow moves it up by 162.
            val marginLeft = (data.offsetX * (areaWidth - photoWidth)) + data.horizontalMargin
            val marginTop = (data.offsetY * (areaHeight - photoHeight)) + data.topMargin
            leftMargin = marginLeft.toInt()
            topMargin = marginTop.toInt()
        }
        // Runs after the sizes are set, so the bitmap is drawn into the resized photo view.
        refreshPhoto()
    }

    fun refreshPhoto() {
        // Does nothing until a bitmap exists. It builds the filter with createFilter rather than
        // reading item.filterCache.
        data.bitmap?.let { originBitmap ->
            data.selectedFilter.createFilter()?.let { filter ->
                try {
                    binding.photoIv.setImageBitmap(BitmapUtils.applyFilter(originBitmap, filter, false))
                } catch (oom: OutOfMemoryError) {
                    Logger.tree.logError()
                    binding.photoIv.setImageBitmap(originBitmap)
                }
            } ?: let {
                binding.photoIv.setImageBitmap(originBitmap)
            }
        }
    }

    fun setImageUri(uri: Uri) {
        // New URIs are dropped while a load is running.
        if (data.isLoading) {
            return
        }
        data.apply {
            // reset runs first, so it cannot wipe the pending URI and flags that are set after it.
            reset()
            pendingUri = uri
            hasPendingUri = true
            needsLayout = true
        }
    }

    fun clearPhoto() {
        data.reset()
        // Clears any Glide request tied to the photo view before the frame list is shown again.
        Glide.get(this).requestManagerRetriever.get(this).clear(ImageTarget(binding.photoIv))
        setPanelVisible(false)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
