package br.com.draroren.wfapp.premium;

import br.com.draroren.wfapp.Plan;
import br.com.draroren.wfapp.PlanDefaults;
import br.com.draroren.wfapp.prefs.PurchasePrefs;

public class PremiumCheck {

    /**
     * Premium when the remove-ads product was bought or the default plan is PRO.
     */
    public static boolean isPremium() {
        return PurchasePrefs.hasUserPurchased() || PlanDefaults.defaultPlan == Plan.PRO;
    }

}
