/*
 * Holds the homepage activity as the owner whose view-model factory the homepage view model is made
 * with.
 */
package store

import androidx.activity.ComponentActivity
import app.dialog3.ViewModelOwnerHolder

class HomepageStoreOwner(activity: ComponentActivity) : ViewModelOwnerHolder(activity)
