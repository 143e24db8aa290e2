package base

/** The layout-inflating fragment base of the app's screens: app.action.LayoutFragment. */
typealias BaseFragment = app.action.LayoutFragment

/** The same base for the paged-list screens. */
typealias BaseListFragment = app.action.LayoutFragment
