/*
 * A base for list items that gives each subclass a default view type derived from its class name
 * and lets an instance override it. The per-class value is computed once and kept in a static map
 * shared by all subclasses. Subclasses override getItemLayoutId and getViewItemViewHolder, which
 * return 0 and null here.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import java.util.HashMap;

import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

public class VegaObjectBase
{
	protected static HashMap<String, Integer> typeCache;
	private int viewType = 0;
	public int getTypeDefault()
	{
		if(typeCache == null)
		{
			synchronized (VegaObjectBase.class)
			{
				if(typeCache == null)
				{
					typeCache = new HashMap<String, Integer>();
				}
			}
		}
		if(!typeCache.containsKey(this.getClass().getName()))
		{
			synchronized (this.getClass())
			{
				if(!typeCache.containsKey(this.getClass().getName()))
				{
					String key = this.getClass().getName();
					// The default type is the sum of the name's char codes. For example, a name
					// "ab" gives 97 + 98 = 195.
					int hash = 0;
					for(int i = 0 ; i < key.length() ; i++)
					{
						hash+=key.charAt(i);
					}
					typeCache.put(this.getClass().getName(), hash);
				}
			}
		}
		return typeCache.get(this.getClass().getName());
	}
	public int getViewType()
	{
		// 0 means unset, so after setViewType(0) the next call falls back to the class default.
		if(viewType == 0)
		{
			synchronized (this.getClass())
			{
				if(viewType == 0)
				{
					viewType = getTypeDefault();
				}
			}
		}
		return viewType;
	}
	public VegaObjectBase setViewType(int type)
	{
		this.viewType = type;
		return this;
	}

	public int getItemLayoutId(int typeView)
	{
		return 0;
	}
	public PaymentViewHolder<?> getViewItemViewHolder(int typeView, ViewGroup parent)
	{
		return null;
	}
}
