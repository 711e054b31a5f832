/*
 * Shows a bottom-sheet dialog over the host's dialog window holder. The constructor inflates a dim
 * background and a sheet container, adds both to the holder, and takes the BottomSheetBehavior of
 * the view from dialogView(), starting it hidden. After the first layout, onGlobalLayout installs
 * an insets listener that sets margins and padding and calls updateSheetState to raise the sheet.
 * While the sheet slides, the callback scales it and fades the dim. Reaching the hidden state,
 * whether by a drag or by dismiss, removes both views once. Boolean flags on the instance decide
 * which of these steps still run.
 */
package b

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.di.DialogHost
import app.di.DialogLauncher
import app.di.Transaction
import app.di.ViewInsetsUtils
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class SheetBase<DM: DialogLauncher> : Transaction<DM> {

  val sheetContainer: ViewGroup
  open val contentView: View get() = sheetView
  val sheetView: ViewGroup
  val dimView: DialogDismissView
  val topInset: Int
  /**
   * Only read here: updateSheetState does nothing while it is true.
   */
  var isStopped = false

  val sheetBehavior: BottomSheetBehavior<View>
  /**
   * Set by dismiss. It blocks a second dismiss, dismissal by clicks on the container, and later
   * updateSheetState calls.
   */
  var isDismissing = false
  /**
   * Shared by the hidden callback, the delayed post and the direct path in dismiss, so the views
   * are removed only once.
   */
  var isRemoved = false
  var isLaidOut = false
  /**
   * True only while opening. State changes switch layer types until resetLayerType clears it.
   */
  var isAnimating = false

  constructor(
    activity: DialogHost,
    inputData: DM,
    config: Transaction.Launcher,
    topInset: Int
  ) : super(activity, inputData, config) {
    this.topInset = topInset
    dimView =
      layoutInflater.inflate(
        R.layout.dialog_background_dimm, activity.dialogWindowHolder(), false
      ) as DialogDismissView

    sheetContainer =
      layoutInflater.inflate(
        R.layout.dialog_sheet_root, activity.dialogWindowHolder(), false
      ) as ViewGroup
    activity.dialogWindowHolder().addView(dimView)
    activity.dialogWindowHolder().addView(sheetContainer)

    // Starts fully transparent. onSlide or updateSheetState later raises it.
    dimView.alpha = 0.0f
    sheetContainer.setOnClickListener {
      if (allowCancel() && !isDismissing) dismiss()
    }

    // The returned view's layout params must be CoordinatorLayout.LayoutParams carrying a
    // BottomSheetBehavior, or the require checks below throw IllegalArgumentException.
    sheetView = dialogView()

    isAnimating = true

    val layoutParams = sheetView.layoutParams
    require(layoutParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
    val behavior = layoutParams.behavior
    require(behavior is BottomSheetBehavior<*>) { "The view is not associated with BottomSheetBehavior" }
    @Suppress("UNCHECKED_CAST")
    val bottomSheetBehavior = behavior as BottomSheetBehavior<View>

    sheetBehavior =
      bottomSheetBehavior.apply {
        // Starting hidden lets the first updateSheetState after layout move the sheet up.
        state = BottomSheetBehavior.STATE_HIDDEN
        isHideable = true
        // The peek height is the screen height minus two insets, e.g. 2000 − 100 − 80 = 1820.
        setPeekHeight(
          screenMetrics.run { screenHeight - this.topInset - window.bottomInset }
        )

        setBottomSheetCallback(
          object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
              v: View,
              newState: Int
            ) {
              // Any path into the hidden state, including a user drag, calls onSheetHidden and
              // then removes the views if they are not already gone.
              if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                onSheetHidden()
                if (!isRemoved) {
                  removeViews()
                }
              }
              // Hardware layers are used only while settling during the opening animation. Any
              // other state ends that phase.
              if (isAnimating) {
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                  sheetView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                  dimView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                } else {
                  resetLayerType()
                }
              }
            }

            override fun onSlide(
              v: View,
              slideOffset: Float
            ) {
              // Between hidden and collapsed, slideOffset runs from −1 to 0. Above that, offset
              // stays 1. For example, −0.5 gives offset 0.5, scale 0.95 and dim alpha 0.5.
              val offset = if (slideOffset < 0f) (1f + slideOffset) else 1f
              v.scaleX = 0.9f + (offset * (1f - 0.9f))
              v.scaleY = 0.9f + (offset * (1f - 0.9f))
              dimView.alpha = offset
            }
          }
        )
      }

    // Closes any open soft keyboard when the sheet is created.
    activity.inputMethodManager().hideSoftInputFromWindow(activity.dialogWindowHolder().windowToken, 0)
  }

  override fun sheetTopInset(): Int {
    return topInset
  }

  /**
   * Whether the sheet opens expanded instead of collapsed.
   * */
  open fun shouldAnimateHide(): Boolean {
    return false
  }

  final override fun dialogRoot(): ViewGroup {
    return sheetContainer
  }

  override fun dismiss() {
    // Calling dismiss a second time throws IllegalArgumentException.
    require(!isDismissing)

    super.dismiss()
    isDismissing = true
    val sheetBehavior = sheetBehavior
    if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
      sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
      // Removes the views 200 ms later even if the hidden callback has not run yet. isRemoved
      // stops both paths from removing twice.
      sheetContainer.postOnAnimationDelayed(
        {
          if (!isRemoved) {
            removeViews()
          }
        },
        200 // milliseconds
      )
    } else {
      if (!isRemoved) {
        removeViews()
      }
    }
  }

  override fun onGlobalLayout() {
    super.onGlobalLayout()
    isLaidOut = true
    // Setting isLaidOut first lets the updateSheetState call inside this listener take effect.
    ViewInsetsUtils.applyInsetsListener(
      sheetContainer
    ) { v, insets, _, initialMargin ->
      val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

      // top margin for Sheet
      v.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = initialMargin.top + systemInsets.top }

      //bottom padding for Sheet
      val bottomInsets = maxOf(systemInsets.bottom, imeBottom) +
        (8 * contentView.resources.displayMetrics.density).toInt()
      contentView.setPadding(
        contentView.paddingLeft,
        contentView.paddingTop,
        contentView.paddingRight,
        bottomInsets
      )

      // True requests the expanded state and false the collapsed state, but only when the sheet is
      // hidden or settling.
      updateSheetState(shouldAnimateHide())
    }
  }

  @SuppressLint("SwitchIntDef")
  fun updateSheetState(showSheetIfClosed: Boolean) {
    if (isDismissing || isStopped) return
    if (!isLaidOut) return
    val sheetBehavior = sheetBehavior
    when (sheetBehavior.state) {
      // A settling sheet is also retargeted. A sheet that is already open only has its dim forced
      // fully opaque.
      BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_SETTLING -> {
        sheetBehavior.state =
          if (showSheetIfClosed) BottomSheetBehavior.STATE_EXPANDED
          else BottomSheetBehavior.STATE_COLLAPSED
      }

      BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
        dimView.alpha = 1.0f
      }
    }
  }

  /**
   * Also ends the opening phase, so later state changes leave layer types alone.
   */
  open fun resetLayerType() {
    sheetView.setLayerType(View.LAYER_TYPE_NONE, null)
    dimView.setLayerType(View.LAYER_TYPE_NONE, null)
    isAnimating = false
  }

  /**
   * Removes the container, then the dim, from the holder, and records that removal is done.
   */
  open fun removeViews() {
    host.dialogWindowHolder().removeView(sheetContainer)
    host.dialogWindowHolder().removeView(dimView)
    isRemoved = true
  }

  companion object
}
