// Stand-in for Google Play services' Task: an outcome that comes later (its one kind here, TaskImpl, holds it).
package com.google.android.gms.tasks;

/**
 * This stub has no methods, unlike Play services' Task, which offers getResult, isSuccessful and
 * listener registration.
 */
public abstract class Task<TResult> {
}
