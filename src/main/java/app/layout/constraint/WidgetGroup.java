/*
 * ConstraintWidget subclass that holds an ordered list of child widgets and forwards two
 * operations to them. K clears the list before running the superclass version. N runs the
 * superclass version and then runs N on every child. addChild moves a widget from whatever group
 * its W field points to into this one.
 */
package app.layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import app.layout.measure.Pools;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetGroup() {
    }

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public WidgetGroup(int width, int height) {
        super(width, height);
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void K() {
        this.children.clear();
        super.K();
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void N(Pools pools) {
        super.N(pools);
        int widgetCount = this.children.size();
        for (int i = 0; i < widgetCount; i++) {
            this.children.get(i).N(pools);
        }
    }

    /**
     * Recurses only into children that are themselves WidgetGroups and changes nothing else at any
     * level.
     */
    public void resetChildren() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int widgetCount = arrayList.size();
            for (int i = 0; i < widgetCount; i++) {
                ConstraintWidget widget = this.children.get(i);
                if (widget instanceof WidgetGroup) {
                    ((WidgetGroup) widget).resetChildren();
                }
            }
        }
    }

    /**
     * The append comes before the detach, so re-adding a widget already in this group leaves one
     * entry, because remove drops the first occurrence. A non-null W must be a WidgetGroup or the
     * cast throws.
     */
    public final void addChild(ConstraintWidget widget) {
        this.children.add(widget);
        if (widget.W != null) {
            // Detach the widget from its previous group first
            ((WidgetGroup) widget.W).children.remove(widget);
            widget.K();
        }
        widget.W = this;
    }

    public final void clearChildren() {
        this.children.clear();
    }
}
