package com.ironsource.mobilcore;

/**
 * Stand-in for the MobileCore ad service's callback (the service is not rebuilt here): told when
 * the offer wall is closed.
 */
public interface CallbackResponse {
	enum TYPE { CLOSED }

	void onConfirmation(TYPE type);
}
