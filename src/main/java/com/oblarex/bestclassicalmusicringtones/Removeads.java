/*
 * Sells the durable product InAppHelper.DURABLE_INAPPID. Its price and whether it can be bought
 * arrive as flows from InAppHelper, which are turned into LiveData and observed from onCreate
 * until onDestroy removes the observers. A tap on the enabled button starts the billing flow for
 * that same product. The raStop flag in KlasaAplikacije records whether this screen is in front.
 */
package com.oblarex.bestclassicalmusicringtones;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.core.inapp.billing.InAppHelper;

import dagger.hilt.EntryPoints;

// Offers the durable product (the full version, without ads) through the app's InAppHelper.
public class Removeads extends Activity {
	private InAppHelper inAppHelper;
	private LiveData<String> cena;
	private LiveData<Boolean> mozeDaKupi;
	private Observer<String> cenaObserver;
	private Observer<Boolean> mozeDaKupiObserver;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_removeads);
		// The helper is taken from a Hilt entry point on the application, not through field
		// injection into this Activity.
		inAppHelper=EntryPoints.get(getApplication(), DynamicModuleDependencies.class).inAppHelper();

		final TextView cenaTxt=(TextView) findViewById(R.id.removeads_price);
		final Button kupiBtn=(Button) findViewById(R.id.removeads_buy_button);
		// The price and whether the product can be bought arrive when Play has answered; until
		// then, and once it is owned, the button stays off.
		kupiBtn.setEnabled(false);
		cenaObserver=new Observer<String>()
		{
			@Override
			public void onChanged(String novaCena) {
				cenaTxt.setText(novaCena);
			}
		};
		mozeDaKupiObserver=new Observer<Boolean>()
		{
			@Override
			public void onChanged(Boolean moze) {
				kupiBtn.setEnabled(moze);
			}
		};
		cena=FlowLiveDataConversions.asLiveData(inAppHelper.getSkuPrice(InAppHelper.DURABLE_INAPPID));
		mozeDaKupi=FlowLiveDataConversions.asLiveData(inAppHelper.canPurchase(InAppHelper.DURABLE_INAPPID));
		// observeForever binds the observers to no lifecycle, so they keep updating the views even
		// while the screen is stopped, until onDestroy removes them.
		cena.observeForever(cenaObserver);
		mozeDaKupi.observeForever(mozeDaKupiObserver);

		kupiBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				inAppHelper.launchBillingFlow(Removeads.this, InAppHelper.DURABLE_INAPPID);
			}
		});
	}

	@Override
	protected void onResume()
	{
		((KlasaAplikacije)getApplication()).raStop=false;
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		((KlasaAplikacije)getApplication()).raStop=true;
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The observers must be removed here because nothing else detaches them, and each holds a
		// view of this activity. Both LiveData fields are set in onCreate, which always runs
		// before this.
		cena.removeObserver(cenaObserver);
		mozeDaKupi.removeObserver(mozeDaKupiObserver);
		super.onDestroy();
	}
}
