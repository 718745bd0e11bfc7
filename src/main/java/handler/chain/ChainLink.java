package handler.chain;

import java.io.IOException;

import org.json.JSONException;

import result.ResultData;

public abstract class ChainLink {
	protected ChainLink parent;

	// Appends the link at the end of the chain
	public void append(ChainLink link) {
		// Walks recursively to the last link, so each append costs one call per existing link.
		if (this.parent == null)
			this.parent = link;
		else
			this.parent.append(link);
	}

	public abstract ResultData resolve(int code,String content) throws IOException, JSONException;
}
