/*
 * A marker interface with no members, typed by the result it stands for.
 */
package app.task;

public abstract interface Completable<TResult> {
}
