/*
 * ConstraintWidget subclass that keeps an ordered, growable array of member widgets. It can copy
 * that membership from another group through a widget map, clear it, and feed the members to a
 * WidgetVisitor. widgetCount marks how many leading slots are live; slots past it are unused.
 */
package app.layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.layout.grouping.WidgetLayoutHelper;
import app.layout.grouping.WidgetVisitor;

public class ArrayWidgetGroup extends ConstraintWidget implements Resettable {
    /**
     * Starts with room for four; addWidget doubles the array when it is full, so a fifth add grows
     * it to eight.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public ArrayWidgetGroup() {
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void l(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> widgets2) {
        super.l(src, widgets2);
        ArrayWidgetGroup arrayWidget = (ArrayWidgetGroup) src;
        this.widgetCount = 0;
        int widgetCount2 = arrayWidget.widgetCount;
        // Rebuilds membership from src by mapping each of its widgets through widgets2; a widget
        // with no mapping yields null, and addWidget skips it.
        for (int i = 0; i < widgetCount2; i++) {
            addWidget(widgets2.get(arrayWidget.widgets[i]));
        }
    }

    @Override
    public void release() {
    }

    @Override // app.layout.constraint.Resettable
    public final void reset() {
        this.widgetCount = 0;
        // Nulls the slots but keeps the array's grown capacity.
        Arrays.fill(this.widgets, null);
    }

    public final void applyToWidgets(ArrayList<WidgetVisitor> containers, int level, WidgetVisitor container) {
        for (int i = 0; i < this.widgetCount; i++) {
            container.add(this.widgets[i]);
        }
        // Every member is added to the container before dependents are collected for any of them.
        for (int i2 = 0; i2 < this.widgetCount; i2++) {
            WidgetLayoutHelper.collectDependents(this.widgets[i2], level, containers, container);
        }
    }

    @Override
    public final void addWidget(ConstraintWidget widget) {
        // Null and the group itself are ignored; duplicates are not checked and are stored again.
        if (widget != this && widget != null) {
            int newSize = this.widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = this.widgets;
            if (newSize > constraintWidgetArr.length) {
                this.widgets = Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = this.widgets;
            int i = this.widgetCount;
            constraintWidgetArr2[i] = widget;
            this.widgetCount = i + 1;
        }
    }
}
