package com.Dalvetix.optin;

// Receives the result of a background job on the main thread; start begins the job
interface ResultCallback<T>
{
	void onResult(T result);

	void start();
}
