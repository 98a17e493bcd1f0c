/*
 * Abstract service stub that registers with a null descriptor and fixes SUCCESS at 0.
 */
package app.assetpack;

public abstract class AbstractAssetModuleService extends BinderStub implements IAssetModuleService {
	public static final int SUCCESS;

	static {
		SUCCESS = 0;
	}

	protected AbstractAssetModuleService() {
		super(null);
	}
}
