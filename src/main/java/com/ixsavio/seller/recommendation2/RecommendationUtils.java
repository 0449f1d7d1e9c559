/*
 * Static helpers that turn the seller's brand and category selections into the forms the
 * recommendation screens and analytics need. These are a filter object of ids, a pair of parallel
 * lists and a summary text, plus a readable label for a flag. None of them keeps state between
 * calls.
 */
package com.ixsavio.seller.recommendation2;

import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.network.api.RecommendationsAPI;
import com.ixsavio.seller.network.model.response.RecommendationFilterResponse;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecommendationUtils {

    /**
     * Returns a map with exactly one entry. Its key is the list of category labels and its value
     * is the list of their subcategory lists, in the same order, so index i of both lists comes
     * from the same entry. A null selection gives one entry of two empty lists.
     */
    public static HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> toCategoryLists(
            HashMap<CategoryLabel, ArrayList<SubCategory>> selectedSubCategory) {
        ArrayList<CategoryLabel> categoryLabelArrayList = new ArrayList<CategoryLabel>();
        ArrayList<ArrayList<SubCategory>> subCategoryLists = new ArrayList<ArrayList<SubCategory>>();
        HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> returnedObj =
                new HashMap<>();

        Logger.debug("Catalog Helper method ::");
        if (selectedSubCategory != null) {
            try {
                for (Map.Entry<CategoryLabel, ArrayList<SubCategory>> entry : selectedSubCategory
                        .entrySet()) {
                    Logger.debug(
                            entry.getKey().getCategoryName() + " = " + entry.getValue());
                    categoryLabelArrayList.add(entry.getKey());
                    subCategoryLists.add(entry.getValue());
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        returnedObj.put(categoryLabelArrayList, subCategoryLists);
        return returnedObj;
    }

    public static String flagLabel(
            RecommendationsAPI.RecommendationFlag flag) {
        // Flags without their own case, such as FOR_SIMILAR_PRODUCTS, fall to the default and are
        // labelled Best Selling. A null flag throws.
        switch (flag) {
            case FOR_BEST_SELLING:
                return "Best Selling";
            case FOR_MUST_ADD_STOCK:
                return "Must-Add Stock";
            case FOR_TOP_TRENDING:
                return "Top Trending";
            case FOR_RECENTLY_ADDED:
                return "Recently Added";
            case FOR_PROD_VARIATION_NEEDED:
                return "Product Variations Needed";
            default:
                return "Best Selling";

        }


    }

    /**
     * Collects the ids of brands marked selected and of subcategories that are checked;
     * selectedBrands must not be null. The three filter fields are set only when a category map is
     * given. A null map returns a filter with none of them set, even if brands were selected.
     */
    public static RecommendationFilterResponse.RecommendationFilter buildFilter(ArrayList<Brand> selectedBrands,
            HashMap<CategoryLabel, ArrayList<SubCategory>> selectedSubCategory, boolean isUL) {
        RecommendationFilterResponse.RecommendationFilter filter =
                new RecommendationFilterResponse.RecommendationFilter();
        ArrayList<Integer> brandIds = new ArrayList<>();
        for (Brand brand : selectedBrands) {
            if (brand.isSelected()) {
                int brandId = brand.getBrandId();
                brandIds.add(brandId);
            }
        }
        if (selectedSubCategory != null) {
            List<Integer> categoryIds = new ArrayList<>();
            Set<CategoryLabel> categoryLabelArrayList =
                    selectedSubCategory.keySet();
            for (CategoryLabel categoryLabel : categoryLabelArrayList) {
                ArrayList<SubCategory> subCategories = selectedSubCategory
                        .get(categoryLabel);
                // Every category key must map to a non-null list, since each list is iterated
                // directly.
                for (SubCategory subCategory : subCategories) {
                    if (subCategory.isChecked()) {
                        int id = subCategory.getmCategoryId();
                        categoryIds.add(id);

                    }
                }
            }
            filter.setBrandsIdList(brandIds);
            filter.setSubcategoriesIdList(categoryIds);
            filter.setNeedBrandLicense(isUL);
        }
        return filter;
    }

    /**
     * Turns comma-separated builders into a pipe-joined summary, with the text NULL for an empty
     * or missing part. For example, "Shoes,Bags" and an empty brand builder give
     * "Categories:Shoes^Bags|Brands:NULL".
     */
    public static String buildFilterSummary(StringBuilder catSummary,
            StringBuilder brandSummary) {
        String categories = "NULL";
        if (catSummary != null && catSummary.toString().length() > 0) {
            int length = catSummary.toString().length() - 1;
            catSummary = catSummary.replace(length, length, "");
            categories = catSummary.toString().replace(",", "^");
        }

        categories = "Categories:" + categories;
        String brands = "NULL";
        if (brandSummary != null && brandSummary.toString().length() > 0) {
            int length = brandSummary.toString().length() - 1;
            brandSummary = brandSummary.replace(length, length, "");
            brands = brandSummary.toString().replace(",", "^");
        }
        brands = "Brands:" + brands;
        return categories + "|" + brands;
    }
}
