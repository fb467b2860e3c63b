/*
 * Declares two boolean queries about stored launch and sign-up state.
 */
package com.drasato.maxen.teacher.mvp.model;

public interface LoginInfo {
	
	public boolean isFirstStepIntoApp();
	
	public boolean hadSignedUp();

}
