package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin's definition of the ChildClickListener that the home list hands child-row clicks to. Only an
 * ExpandableChild row forwards one (ListItemBase.tryHandleChildClick), and no row type of the app is
 * one, so a click that arrives here has no row to open.
 */
object ChildClickListenerFactory : Function2<Scope, ParametersHolder, ChildClickListener> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChildClickListener = object : ChildClickListener {
        override fun onChildClick(child: ChildRow, fromUser: Boolean) =
            throw UnsupportedOperationException("no expandable rows: $child")
    }
}
