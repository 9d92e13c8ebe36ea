/*
 * Click listener shared by two toolbar actions of a SearchFragment and chosen by kind: 0 moves
 * focus to the binding's search input, and any other value navigates up. Both branches first check
 * that the owner is not null.
 */
package app.util2;

import android.view.View;

public final class ToolbarClickHandler
  implements View.OnClickListener {
  public final int kind;
  public final SearchFragment owner;

  @Override
  public final void onClick(View view) {
    switch(kind) {
      case 0:
        app.util.NullChecks.checkNotNullParameter(this.owner, "this$0");
        this.owner.getBinding().searchInput.requestFocus();
        return;
      default:
        app.util.NullChecks.checkNotNullParameter(this.owner, "this$0");
        this.owner.navigateUp();
    }
  }

  public ToolbarClickHandler(SearchFragment owner, int kind) {
    this.kind=kind;
    this.owner=owner;
  }

}
