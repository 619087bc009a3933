/*
 * One shared stateless instance, built in the static initializer, that casts each item to Boolean
 * and hands it to the static ignoreResult on StartActivity.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityBooleanNoopConsumer implements rx.functions.Action1
{
	private static final StartActivityBooleanNoopConsumer instance;

	static
	{
		instance = new StartActivityBooleanNoopConsumer();
	}

	public static rx.functions.Action1 get()
	{
		return instance;
	}

	private StartActivityBooleanNoopConsumer()
	{
	}

	@Override
	public void call(final Object done)
	{
		StartActivity.ignoreResult((Boolean) done);
	}
}
