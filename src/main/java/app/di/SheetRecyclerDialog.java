/*
 * Bottom-sheet dialog whose content is a RecyclerView from the dialog_sheet_recycler_view layout.
 * The resource-id and mask constructors adjust their arguments and chain to the CharSequence
 * constructor. That constructor sets a linear layout manager and spring animator, and shows the
 * header text only for a non-empty title. It also marks the header selected while the list is
 * scrolled off its top, and shows the pro badge when isPro is set.
 */
package app.di;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.SheetBase;
import dralalio.launcher.R;

public class SheetRecyclerDialog<Model extends DialogLauncher> extends SheetBase<Model> {

   /**
    * These initializers run after the SheetBase constructor, so sheetView must already be set
    * there.
    */
   public final TextView headerTextView = getSheetView().findViewById(R.id.header_text_view);
   public final ImageView smallImageView = getSheetView().findViewById(R.id.small_image_view);
   public final RecyclerView recyclerView = getSheetView().findViewById(R.id.recycler_view);
   public final View headerView = getSheetView().findViewById(R.id.header_view);

   public SheetRecyclerDialog(DialogHost host, Model model, Transaction.Launcher launcher, int titleResId, boolean isPro) {
      // The title resource is resolved through the host's context before chaining.
      this(host, model, launcher, host.getContext().getString(titleResId), isPro);
   }

   // bit 0x10 of defaultsMask selects the default value for isPro
   public SheetRecyclerDialog(DialogHost host, DialogLauncher model, Transaction.Launcher launcher, int titleResId, boolean isPro, int defaultsMask) {
      // For example, a mask of 0x11 has 0x10 set, so isPro becomes false; a mask of 0x01 keeps the
      // caller's value.
      this(host, (Model) model, launcher, titleResId, (defaultsMask & 0x10) != 0 ? false : isPro);
   }

   public SheetRecyclerDialog(DialogHost host, Model model, Transaction.Launcher launcher, CharSequence title, boolean isPro) {
      super(host, model, launcher, R.layout.dialog_sheet_recycler_view);

      // findViewById returns null if the layout lacks the badge, hence the null check below.
      View proBadge = getSheetView().findViewById(R.id.pro_badge);

      TextView bottomButton = getSheetView().findViewById(R.id.bottom_button);

      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setItemAnimator(new SpringItemAnimator(context));

      // title must be non-null; only its length decides whether the header row shows.
      boolean hasTitle = title.length() != 0;
      // An empty title hides the header instead of showing a blank row.
      headerTextView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
      if (hasTitle) headerTextView.setText(title);

      // The scroll listener is only registered when the layout has a header view.
      if (headerView != null) {
         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               if (headerView != null) {
                  // canScrollVertically(-1) is true once content sits above the viewport, so the
                  // header is selected only away from the top.
                  headerView.setSelected(SheetRecyclerDialog.this.recyclerView.canScrollVertically(-1));
               }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
         });
      }

      if (proBadge != null)
         proBadge.setVisibility(isPro ? 0 : 8);

   }

   // bit 0x10 of defaultsMask selects the default value for isPro
   public SheetRecyclerDialog(DialogHost host, DialogLauncher model, Transaction.Launcher launcher, CharSequence title, boolean isPro, int defaultsMask) {
      this(host, (Model) model, launcher, title, (defaultsMask & 0x10) != 0 ? false : isPro);
   }

   @Override
   public View getContentView() {
      // The recycler, not the whole sheet, is reported as the content view.
      return recyclerView;
   }
}
