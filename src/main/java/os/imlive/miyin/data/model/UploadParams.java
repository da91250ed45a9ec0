/*
 * Pairs an int type with a url string for an upload; the constructor sets both, and setters can
 * replace them later.
 */
package os.imlive.miyin.data.model;

public final class UploadParams {
	public int type;
	public String url;

	public UploadParams(int t, String u) {
		this.type = t;
		this.url = u;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
