// Loads the sample data into the local backend through its REST API with the master key,
// clearing earlier rows first so that every run starts from the same data.
const BASE = `http://127.0.0.1:${process.env.PORT || 1337}`;
const HEADERS = {
  'X-Parse-Application-Id': 'wearAppsLocal',
  'X-Parse-Master-Key': process.env.MASTER_KEY || 'wearAppsMasterKey',
  'Content-Type': 'application/json',
};
const ICON = `${BASE}/icons/app.png`;

async function call(method, path, body) {
  const response = await fetch(`${BASE}/parse${path}`, { method, headers: HEADERS, body: body && JSON.stringify(body) });
  const text = await response.text();
  if (!response.ok && !(method === 'DELETE' && response.status === 404)) {
    throw new Error(`${method} ${path}: ${response.status} ${text}`);
  }
  return text ? JSON.parse(text) : {};
}

const create = async (className, row) => (await call('POST', `/classes/${className}`, row)).objectId;

function app(title, category, price, rating, classificationId, extra = {}) {
  return {
    title, title_short: title.toLowerCase(), shortDescription: `${title}, a sample app.`,
    packageName: `com.example.${title.toLowerCase().replace(/[^a-z]/g, '')}`, category, price, rating,
    linkToApp: `https://play.google.com/store/apps/details?id=com.example.${title.toLowerCase().replace(/[^a-z]/g, '')}`,
    linkToIcon: ICON, isWatchface: false, isFake: false, isNativeApp: 2, classificationId,
    appWasUpdatedOn: 'September 29, 2014', ...extra,
  };
}

async function main() {
  for (const className of ['AndroidWearApp', 'Homescreen_Cards', 'News', 'Accessories', 'Report', 'NewApp']) {
    await call('DELETE', `/purge/${className}`);
  }

  const card = async (row) => create('Homescreen_Cards', { isEnabled: true, image: ICON, subtitle: '', ...row });
  const topApps = await card({
    identity: 'top_apps', type: 'google_style', Title: 'Top apps', action_button_title: 'More apps',
    destination_fragment: 'apps', destination_categorie: '18', contains_apps: true,
    link: 'https://example.com/top-apps', link_type: 'web',
  });
  const newFaces = await card({
    identity: 'new_faces', type: 'short_preview', Title: 'New faces', article_title: 'Classic Face',
    article_description: 'A face with hands.', action_button_title: 'Get it', destination_fragment: 'faces',
    destination_categorie: '0', contains_apps: true, link: 'com.example.classicface', link_type: 'play',
  });
  await card({
    identity: 'puzzle_week', type: 'long_preview', Title: 'Puzzle week', article_title: 'Puzzles on your wrist',
    article_description: 'Five puzzle games to try.', action_button_title: 'Read', destination_fragment: 'games',
    destination_categorie: '11', contains_apps: false, link: 'https://example.com/puzzle-week', link_type: 'web',
  });
  await card({
    identity: 'old_card', type: 'long_preview', Title: 'Switched off', isEnabled: false,
    destination_fragment: 'apps', destination_categorie: '0', contains_apps: false,
  });

  const apps = [
    app('Pocket Notes', 'Productivity', 0, 4.5, 1, { home_screen_element_id: topApps }),
    app('Run Tracker', 'Health & Fitness', 1.99, 4.0, 2, { home_screen_element_id: topApps }),
    app('Weather Glance', 'Weather', 0, 3.5, 3, { home_screen_element_id: topApps }),
    app('Phone Finder', 'Tools', 0.99, 4.2, 4, { isNativeApp: 1 }),
    app('Fake Placeholder', 'Tools', 0, 1.0, 5, { isFake: true }),
    app('Classic Face', 'Personalization', 0, 4.8, 6, { isWatchface: true, home_screen_element_id: newFaces }),
    app('Neon Face', 'Personalization', 0.99, 3.9, 7, { isWatchface: true }),
    app('Block Drop', 'Puzzle', 0, 4.1, 8),
    app('Star Racer', 'Racing', 1.49, 3.7, 9),
    app('Quiz Wrist', 'Trivia', 0, 4.4, 10),
  ];
  for (const row of apps) await create('AndroidWearApp', row);

  const news = (title, featured_number, active) => create('News', {
    title, link: `https://example.com/news/${title.toLowerCase().replace(/[^a-z]+/g, '-')}`,
    content: `${title}: the story.`, author: 'Wear desk', imgurl: ICON, featured_number, active,
  });
  await news('Featured watch review', 1, true);
  await news('Weekly app roundup', 0, true);
  await news('Withdrawn story', 2, false);
  await news('Strap sale this week', undefined, true);
  await news('Unfinished draft', 3, undefined);

  const accessory = (title, type, price, active) => create('Accessories', {
    title, type, price, active, asin: `B00${title.length}${type}TEST`, image: ICON, description: `${title} for your watch.`,
  });
  await accessory('Screen Guard', 1, 9.99, true);
  await accessory('Leather Strap', 2, 19.99, true);
  await accessory('Charging Cable', 3, 12.5, true);
  await accessory('Old Strap', 2, 5, false);
  console.log('sample data loaded');
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
