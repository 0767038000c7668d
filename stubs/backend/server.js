// Local stand-in for the app's Parse backend and its Atom news feed: parse-server on PostgreSQL,
// plus the feed file and the sample icons served from public/. Started by start.sh.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');

const PORT = Number(process.env.PORT || 1337);

async function main() {
  const parseServer = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://wearapps:wearapps@127.0.0.1:5432/wearapps',
    appId: 'wearAppsLocal',
    clientKey: 'wearAppsClientKey',
    masterKey: process.env.MASTER_KEY || 'wearAppsMasterKey',
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL: `http://127.0.0.1:${PORT}/parse`,
    // The app creates Report, NewApp and its installation from the client.
    allowClientClassCreation: true,
  });
  await parseServer.start();

  const app = express();
  app.use('/feed', express.static(path.join(__dirname, 'public', 'feed')));
  app.use('/icons', express.static(path.join(__dirname, 'public', 'icons')));
  app.use('/parse', parseServer.app);
  app.listen(PORT, '127.0.0.1', () => console.log(`backend listening on 127.0.0.1:${PORT}`));
}

main().catch((error) => {
  console.error(error);
  process.exit(1);
});
