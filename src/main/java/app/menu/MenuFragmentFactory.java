/*
 * Builds a HomePageFragment whose arguments Bundle holds the page index, type, id, menu JSON and
 * source type under fixed string keys. Height is stored with putSerializable, so it goes in as a
 * boxed Integer rather than an int entry. These key names form the contract with whatever reads
 * the arguments back.
 */
package app.menu;

import android.os.Bundle;

import app.home.HomePageFragment;

import ir.welvotra.android.core.message.domain.model.SourceType;

public abstract class MenuFragmentFactory {
        public static HomePageFragment newInstance(String menuJson, int page, int id, int type, int height, SourceType sourceType) {
                HomePageFragment fragment = new HomePageFragment();
                Bundle args = new Bundle();

                args.putInt("pageindex", page);
                args.putInt("type", type);
                args.putSerializable("height", height);
                args.putInt("id", id);
                args.putString("menu_json", menuJson);
                args.putSerializable("source_type", sourceType);

                fragment.setArguments(args);
                return fragment;
        }
}
