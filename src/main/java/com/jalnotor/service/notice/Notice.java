/*
 * Holds one notice and converts it to and from JSON. toJson writes the fields plus one level of
 * child notices under "subItems". loadFromNode wraps a Jackson node so loadFields can read the
 * same keys, and loadFields calls loadFromNode again for each child.
 */
package com.jalnotor.service.notice;

import java.util.ArrayList;
import java.util.List;

import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

public final class Notice {

	
	public long noticeId;
	public String picUrl;
	public String title;
	public String text;
	public String showUrl;
	public long createdAt;
	/**
	 * Elements are Notice objects: toJson casts each one, and loadFields replaces the list with a
	 * new one on every load.
	 */
	public List subItems;
	
	
	
	public final String toJson() {
		
		JsonBuilder n = new JsonBuilder();
		n.addLong("notice_id", this.noticeId);
		n.addString("picurl", this.picUrl);
		n.addString("title", this.title);
		n.addString("text", this.text);
		n.addString("show_url", this.showUrl);
		n.addLong("created_at", this.createdAt);
		
		// Children are written flat, so a child's own subItems are not included; a null or empty
		// list writes no "subItems" key at all.
		if(this.subItems != null && this.subItems.size() > 0){
			List ab = new ArrayList();
			for(int i=0;i<this.subItems.size();i++){
				Notice nt = (Notice) this.subItems.get(i);
				
				JsonBuilder u = new JsonBuilder();
				
				u.addLong("notice_id", nt.noticeId);
				u.addString("picurl", nt.picUrl);
				u.addString("title", nt.title);
				u.addString("text", nt.text);
				u.addString("show_url", nt.showUrl);
				u.addLong("created_at", nt.createdAt);
				
				ab.add(u);
			}
			n.addObjectArray("subItems", ab);
		}

		n.close();
		return n.toString();
	}
	
	public final void loadFields(JsonWrapper c){
		this.noticeId = c.getLong("notice_id");
		this.picUrl = c.getString("picurl");
		this.title = c.getString("title");
		this.text = c.getString("text");
		this.showUrl = c.getString("show_url");
		this.createdAt = c.getLong("created_at");
		
		this.subItems = new ArrayList();
		List subList = c.getList("subItems");
		
		for (int i = 0; i < subList.size(); i++) {
			JsonNode subJsonNode = (JsonNode) subList.get(i);
			Notice subItem = new Notice();
			subItem.loadFromNode(subJsonNode);
			this.subItems.add(subItem);
		}
	}
	
	public final void loadFromNode(JsonNode node) {
		JsonWrapper c = new JsonWrapper(node);
		loadFields(c);
	}

}
