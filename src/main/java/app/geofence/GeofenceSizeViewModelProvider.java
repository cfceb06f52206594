/*
 * Dagger factory that supplies that view model class name string; get delegates to the static
 * method, which passes the name through Dagger's provides null check.
 */
package app.geofence;

public final class GeofenceSizeViewModelProvider implements dagger.internal.Factory<String> {
	/**
	 * The nested holder creates the single instance on its first access, relying on JVM class
	 * initialization, which runs once.
	 */
	public static final class InstanceHolder {
		public static final GeofenceSizeViewModelProvider INSTANCE = new GeofenceSizeViewModelProvider();

		private InstanceHolder() {
		}

		public static GeofenceSizeViewModelProvider getInstance() {
			return INSTANCE;
		}
	}

	public static GeofenceSizeViewModelProvider getInstance() {
		return InstanceHolder.getInstance();
	}

	public static String getViewModelClassName() {
		String viewModelName = GeofenceSizeViewModelName.getViewModelName();
		return dagger.internal.Preconditions.checkNotNullFromProvides(viewModelName);
	}

	@Override
	public String get() {
		return getViewModelClassName();
	}
}
