/*
 * Builds id and name lists for marriage status, employment type and job kind from string-array
 * resources, numbering entries from 1 in array order. convertKeyToName swaps known profile keys
 * for their display labels and passes other keys through. Both read resources through
 * CODE.getContext, so CODE must be set up first.
 */
package jp.cyrinix.code.model;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import resources.ResourceArrays;
import app.resources.ResourceIds;

public class ProfileMaster {
    public static class Item {
        public int id;
        public String name;
    }

    public List<Item> marriage_status;
    public List<Item> employment_type;
    public List<Item> job_kind;

    public ProfileMaster() {
        setDefault();
    }

    public void setDefault() {
        // Each call replaces the three lists with new ones read from resources.
        marriage_status = loadFromResource(ResourceArrays.marriageStatus);
        employment_type = loadFromResource(ResourceArrays.employmentType);
        job_kind = loadFromResource(ResourceArrays.jobKind);
    }
    public static List<String> convertKeyToName (List<String> key){

        Resources res = CODE.getContext().getResources();
        List<String> result = new ArrayList<>();

        for (String curr : key ){
            // Example: job_kind_id, zipcode becomes the job kind label text followed by zipcode
            // unchanged. A null entry throws at equals.
            if(curr.equals("marriage_status_id")) curr = res.getString(ResourceIds.marriage_status_label);
            if(curr.equals("employment_type_id"))curr = res.getString(ResourceIds.employment_type_label);
            if(curr.equals("job_kind_id")) curr = res.getString(ResourceIds.job_kind_label);
            if(curr.equals("amount_of_family"))curr = res.getString(ResourceIds.amount_of_family_label);
            if (curr.equals("amount_of_children"))curr = res.getString(ResourceIds.amount_of_children_label);
            result.add(curr);
        }
        return result;
    }

    public static List<Item> loadFromResource(int resource) {
        final List<Item> items = new ArrayList<>();

        final String[] strings = CODE.getContext().getResources().getStringArray(resource);
        for (int i = 0; i < strings.length; ++i) {
            Item item = new Item();
            // Example: an array of A, B, C gives ids 1, 2 and 3, so reordering the resource array
            // changes which id each name gets.
            item.id = i + 1;
            item.name = strings[i];
            items.add(item);
        }
        return items;
    }
}
