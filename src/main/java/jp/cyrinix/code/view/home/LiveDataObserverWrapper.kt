/*
 * Adapts a Kotlin function to a LiveData Observer that compares equal to any observer adapter
 * wrapping the same function.
 */
package jp.cyrinix.code.view.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>,
	FunctionAdapter {

	override fun onChanged(value: T) {
		function.invoke(value)
	}

	/**
	 * Equality and hashCode follow the wrapped function, so a fresh wrapper around the same lambda
	 * matches the registered one wherever observers are compared by equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is Observer<*> || other !is FunctionAdapter) return false
		return functionDelegate == other.functionDelegate
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
